/*
 * Holds a fixed catalogue of int ID lists as public static arrays, with no methods and no logic of
 * its own; other code reads a list by field name and then a value by its position. Each array is
 * built once, when the class is initialized, in the order the fields appear, and no field refers
 * to another. Every non-empty list is in strictly ascending numeric order, and many lists are
 * zero-length. Several lists repeat or overlap the contents of others, but each initializer
 * creates its own separate array object.
 */
package app.resources2;

/**
 * Declared final so it cannot be subclassed, and every member is static, so values are reached as
 * AttrIdLists.attrIdListNNN without creating an instance.
 */
public final class AttrIdLists {

    /**
     * Positions in these arrays are zero-based. Here 2130903536 is at index 0 and 2130903725 at
     * index 5, so length is 6. The last four values also close attrIdList077, in the same order.
     */
    public static final int[] attrIdList001 = {
        2130903536, 2130903540, 2130903712, 2130903716, 2130903721, 2130903725};
    /**
     * A zero-length list: length is 0, a loop over it runs no times, and reading index 0 throws
     * ArrayIndexOutOfBoundsException. Each empty list here is a distinct object, so comparing two
     * of them with == gives false while Arrays.equals gives true.
     */
    public static final int[] attrIdList002 = {};
    /**
     * The single value 16842931 also opens attrIdList050 and attrIdList079.
     */
    public static final int[] attrIdList003 = {16842931};
    /**
     * Its one value, 16843071, also appears inside attrIdList046 and attrIdList159.
     */
    public static final int[] attrIdList004 = {16843071};
    public static final int[] attrIdList005 = {};
    /**
     * final binds only the field to this array. Its slots stay writable, and every reader shares
     * the one object, so assigning to an element changes what all later readers see.
     */
    public static final int[] attrIdList006 = {
        2130903115, 2130903122, 2130903254, 2130903504, 2130903944, 2130904059};
    public static final int[] attrIdList007 = {2130903434, 2130903542};
    public static final int[] attrIdList008 = {2130903079, 2130903080, 2130903081};
    public static final int[] attrIdList009 = {};
    /**
     * Holds the same six values, in the same order, as attrIdList142. The two are separate arrays,
     * so a write to one does not reach the other.
     */
    public static final int[] attrIdList010 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrIdList011 = {16842960, 16843161};
    public static final int[] attrIdList012 = {16843161, 16843849, 16843850, 16843851};
    public static final int[] attrIdList013 = {};
    public static final int[] attrIdList014 = {2130903927, 2130903928, 2130903930, 2130903931};
    public static final int[] attrIdList015 = {2130903652, 2130903653};
    public static final int[] attrIdList016 = {};
    /**
     * Ascending order puts the smaller values first, as here where 16843033 precedes 2130903918.
     * Arrays.binarySearch gives correct results only on sorted input, so a new value must be
     * inserted where it keeps the list ascending, not appended.
     */
    public static final int[] attrIdList017 = {
        16843033, 2130903918, 2130904045, 2130904046};
    public static final int[] attrIdList018 = {16843074, 2130904039, 2130904040, 2130904041};
    public static final int[] attrIdList019 = {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] attrIdList020 = {};
    public static final int[] attrIdList021 = {};
    public static final int[] attrIdList022 = {16843534, 2130903881};
    public static final int[] attrIdList023 = {
        2130903116, 2130903128, 2130903130, 2130903519, 2130903711, 2130903764, 2130904119};
    public static final int[] attrIdList024 = {};
    public static final int[] attrIdList025 = {};
    public static final int[] attrIdList026 = {};
    public static final int[] attrIdList027 = {2130903552};
    public static final int[] attrIdList028 = {};
    public static final int[] attrIdList029 = {2130903090};
    public static final int[] attrIdList030 = {2130904047};
    public static final int[] attrIdList031 = {2130903852, 2130903890};
    public static final int[] attrIdList032 = {};
    public static final int[] attrIdList033 = {
        2130903197, 2130903198, 2130903199, 2130903200, 2130903201, 2130903202};
    public static final int[] attrIdList034 = {
        16843247, 16843248, 16843249, 2130903379, 2130903950, 2130903951};
    public static final int[] attrIdList035 = {16843016, 2130903205, 2130903206, 2130903207};
    public static final int[] attrIdList036 = {};
    /**
     * Shares 2130903883 and 2130903906 with attrIdList089, but at indices 4 and 6 here against 1
     * and 2 there.
     */
    public static final int[] attrIdList037 = {
        2130903210,
        2130903229,
        2130903230,
        2130903231,
        2130903883,
        2130903904,
        2130903906};
    public static final int[] attrIdList038 = {2130903537, 2130903539, 2130903541};
    public static final int[] attrIdList039 = {2130903243, 2130903246};
    public static final int[] attrIdList040 = {2130903244, 2130903703, 2130903884};
    public static final int[] attrIdList041 = {};
    public static final int[] attrIdList042 = {2130903596, 2130903597};
    /**
     * 16843173 also opens attrIdList066, and 16843551 also appears in attrIdList123.
     */
    public static final int[] attrIdList043 = {16843173, 16843551, 2130903091};
    public static final int[] attrIdList044 = {16843015, 2130903172, 2130903179, 2130903180};
    public static final int[] attrIdList045 = {};
    /**
     * The largest list, with 91 entries. The first, 16842948, is at index 0 and the last,
     * 2130903651, at index 90. It shares its leading value and many later ones with attrIdList077,
     * but each holds values the other lacks; 2130903629, for example, is only here.
     */
    public static final int[] attrIdList046 = {
        16842948,
        16842965,
        16842966,
        16842967,
        16842968,
        16842969,
        16842972,
        16843039,
        16843040,
        16843071,
        16843072,
        16843699,
        16843700,
        16843840,
        2130903132,
        2130903133,
        2130903134,
        2130903203,
        2130903302,
        2130903305,
        2130903306,
        2130903463,
        2130903464,
        2130903465,
        2130903466,
        2130903467,
        2130903468,
        2130903469,
        2130903470,
        2130903471,
        2130903472,
        2130903473,
        2130903474,
        2130903475,
        2130903477,
        2130903478,
        2130903479,
        2130903480,
        2130903481,
        2130903590,
        2130903598,
        2130903599,
        2130903600,
        2130903601,
        2130903602,
        2130903603,
        2130903604,
        2130903605,
        2130903606,
        2130903607,
        2130903608,
        2130903609,
        2130903610,
        2130903611,
        2130903612,
        2130903613,
        2130903614,
        2130903615,
        2130903616,
        2130903617,
        2130903618,
        2130903619,
        2130903620,
        2130903621,
        2130903622,
        2130903623,
        2130903624,
        2130903625,
        2130903626,
        2130903627,
        2130903628,
        2130903629,
        2130903630,
        2130903631,
        2130903632,
        2130903633,
        2130903634,
        2130903635,
        2130903636,
        2130903637,
        2130903638,
        2130903639,
        2130903641,
        2130903642,
        2130903643,
        2130903644,
        2130903645,
        2130903646,
        2130903647,
        2130903648,
        2130903651};
    public static final int[] attrIdList047 = {2130903308, 2130903828};
    public static final int[] attrIdList048 = {};
    public static final int[] attrIdList049 = {2130903578, 2130903932};
    public static final int[] attrIdList050 = {
        16842931, 2130903593, 2130903594, 2130903595, 2130903640, 2130903649, 2130903650};
    public static final int[] attrIdList051 = {};
    public static final int[] attrIdList052 = {};
    public static final int[] attrIdList053 = {};
    public static final int[] attrIdList054 = {2130904115};
    public static final int[] attrIdList055 = {
        2130903257, 2130903409, 2130903444, 2130903510, 2130903897, 2130903902};
    /**
     * attrIdList058 repeats only the first value of this list. Index 0 holds 2130903135 in both,
     * while index 1 exists only here.
     */
    public static final int[] attrIdList056 = {2130903135, 2130903136};
    public static final int[] attrIdList057 = {};
    public static final int[] attrIdList058 = {2130903135};
    public static final int[] attrIdList059 = {2130903566, 2130903658};
    public static final int[] attrIdList060 = {
        2130903484, 2130903485, 2130903486, 2130903487, 2130903488, 2130903489, 2130903490};
    public static final int[] attrIdList061 = {};
    public static final int[] attrIdList062 = {16843017, 16843264, 2130903495};
    /**
     * attrIdList064 is this list without its middle value 16842960. That shifts 16842961 from
     * index 2 here to index 1 there, so code that reads by position must use the index that
     * matches the list it actually reads.
     */
    public static final int[] attrIdList063 = {16842755, 16842960, 16842961};
    public static final int[] attrIdList064 = {16842755, 16842961};
    public static final int[] attrIdList065 = {};
    public static final int[] attrIdList066 = {16843173, 16844052};
    public static final int[] attrIdList067 = {};
    public static final int[] attrIdList068 = {
        2130903777, 2130903779, 2130903780, 2130903783};
    public static final int[] attrIdList069 = {};
    public static final int[] attrIdList070 = {};
    public static final int[] attrIdList071 = {};
    public static final int[] attrIdList072 = {};
    public static final int[] attrIdList073 = {};
    public static final int[] attrIdList074 = {};
    public static final int[] attrIdList075 = {};
    public static final int[] attrIdList076 = {};
    /**
     * 68 entries, running from 16842948 at index 0 to 2130903725 at index 67. Its last four values
     * equal the last four of attrIdList001.
     */
    public static final int[] attrIdList077 = {
        16842948,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843701,
        16843702,
        2130903132,
        2130903133,
        2130903134,
        2130903203,
        2130903305,
        2130903306,
        2130903598,
        2130903599,
        2130903600,
        2130903601,
        2130903602,
        2130903603,
        2130903604,
        2130903605,
        2130903606,
        2130903607,
        2130903608,
        2130903609,
        2130903610,
        2130903611,
        2130903612,
        2130903613,
        2130903614,
        2130903615,
        2130903616,
        2130903617,
        2130903618,
        2130903619,
        2130903620,
        2130903621,
        2130903622,
        2130903623,
        2130903624,
        2130903625,
        2130903626,
        2130903627,
        2130903628,
        2130903630,
        2130903631,
        2130903632,
        2130903633,
        2130903634,
        2130903635,
        2130903636,
        2130903637,
        2130903638,
        2130903639,
        2130903641,
        2130903642,
        2130903643,
        2130903644,
        2130903645,
        2130903646,
        2130903647,
        2130903648,
        2130903712,
        2130903716,
        2130903721,
        2130903725};
    public static final int[] attrIdList078 = {};
    public static final int[] attrIdList079 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] attrIdList080 = {2130903534, 2130903538};
    public static final int[] attrIdList081 = {16843436, 16843437};
    /**
     * Equals attrIdList109 with 2130904115 appended at index 4. That same value is the only
     * element of attrIdList054.
     */
    public static final int[] attrIdList082 = {
        16842930, 16843256, 2130903425, 2130903426, 2130904115};
    public static final int[] attrIdList083 = {2130903238, 2130903531, 2130903532};
    public static final int[] attrIdList084 = {};
    public static final int[] attrIdList085 = {
        2130903117, 2130903118, 2130903119, 2130903120};
    public static final int[] attrIdList086 = {
        2130903680, 2130903681, 2130903682, 2130903683, 2130903684};
    public static final int[] attrIdList087 = {16843296};
    public static final int[] attrIdList088 = {};
    public static final int[] attrIdList089 = {2130903209, 2130903883, 2130903906};
    public static final int[] attrIdList090 = {};
    public static final int[] attrIdList091 = {};
    public static final int[] attrIdList092 = {};
    /**
     * attrIdList093 and attrIdList094 hold identical values in separate arrays. attrIdList146
     * holds only the second of them, 2130904114.
     */
    public static final int[] attrIdList093 = {2130903179, 2130904114};
    public static final int[] attrIdList094 = {2130903179, 2130904114};
    public static final int[] attrIdList095 = {2130903885, 2130903888};
    /**
     * attrIdList096 and attrIdList097 differ only at index 0, where one has 16843958 and the other
     * 16842804; indices 1 and 2 match.
     */
    public static final int[] attrIdList096 = {16843958, 16844159, 2130903657};
    public static final int[] attrIdList097 = {16842804, 16844159, 2130903657};
    public static final int[] attrIdList098 = {2130903245, 2130903577};
    public static final int[] attrIdList099 = {2130903756, 2130903941, 2130904048};
    public static final int[] attrIdList100 = {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] attrIdList101 = {};
    public static final int[] attrIdList102 = {};
    public static final int[] attrIdList103 = {
        2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731};
    public static final int[] attrIdList104 = {
        2130903100, 2130903390, 2130903746, 2130903748, 2130903792, 2130904081};
    public static final int[] attrIdList105 = {2130903767, 2130903770};
    public static final int[] attrIdList106 = {
        2130903103, 2130903346, 2130903590, 2130903732, 2130903747, 2130903898};
    public static final int[] attrIdList107 = {2130903363, 2130903591};
    public static final int[] attrIdList108 = {2130903992, 2130903993, 2130903994};
    public static final int[] attrIdList109 = {
        16842930, 16843256, 2130903425, 2130903426};
    public static final int[] attrIdList110 = {};
    public static final int[] attrIdList111 = {2130903503, 2130903719};
    public static final int[] attrIdList112 = {};
    public static final int[] attrIdList113 = {2130903241, 2130903991};
    public static final int[] attrIdList114 = {};
    public static final int[] attrIdList115 = {
        16843126, 16843465, 2130903774};
    public static final int[] attrIdList116 = {2130903926};
    public static final int[] attrIdList117 = {};
    /**
     * attrIdList118 and attrIdList119 hold the same four values, so they compare equal with
     * Arrays.equals but not with ==.
     */
    public static final int[] attrIdList118 = {
        16842994, 16843049, 16843050, 2130903088};
    public static final int[] attrIdList119 = {
        16842994, 16843049, 16843050, 2130903088};
    public static final int[] attrIdList120 = {16843239, 2130903543, 2130903773};
    /**
     * The first two values also appear in attrIdList046, and the last two in both attrIdList001
     * and attrIdList077.
     */
    public static final int[] attrIdList121 = {
        16843039, 16843040, 2130903712, 2130903716};
    public static final int[] attrIdList122 = {};
    public static final int[] attrIdList123 = {
        16842972, 16843551, 2130903629, 2130903747, 2130904121};
    public static final int[] attrIdList124 = {2130903703};
    public static final int[] attrIdList125 = {2130903723, 2130904117};
    public static final int[] attrIdList126 = {2130903776, 2130903782};
    public static final int[] attrIdList127 = {};
    public static final int[] attrIdList128 = {2130903544};
    public static final int[] attrIdList129 = {2130903142};
    public static final int[] attrIdList130 = {};
    public static final int[] attrIdList131 = {
        16842994, 16843062, 2130903082, 2130903720, 2130903877, 2130903899, 2130904112};
    /**
     * Ten entries from 2130903327 to 2130903337 with 2130903332 absent. Because of that gap, the
     * index no longer tracks the value from 2130903333 on: 2130903333 sits at index 5, not 6.
     */
    public static final int[] attrIdList132 = {
        2130903327,
        2130903328,
        2130903329,
        2130903330,
        2130903331,
        2130903333,
        2130903334,
        2130903335,
        2130903336,
        2130903337};
    public static final int[] attrIdList133 = {};
    public static final int[] attrIdList134 = {
        2130903176, 2130903283, 2130903869};
    /**
     * 24 consecutive values with no gap, so the entry at index i equals 2130903800 + i. For
     * example, index 23 holds 2130903823. This holds only while no value is removed or skipped.
     */
    public static final int[] attrIdList135 = {
        2130903800,
        2130903801,
        2130903802,
        2130903803,
        2130903804,
        2130903805,
        2130903806,
        2130903807,
        2130903808,
        2130903809,
        2130903810,
        2130903811,
        2130903812,
        2130903813,
        2130903814,
        2130903815,
        2130903816,
        2130903817,
        2130903818,
        2130903819,
        2130903820,
        2130903821,
        2130903822,
        2130903823};
    public static final int[] attrIdList136 = {};
    /**
     * Twelve consecutive values, so index i holds 2130904100 + i, and the last index, 11, holds
     * 2130904111.
     */
    public static final int[] attrIdList137 = {
        2130904100,
        2130904101,
        2130904102,
        2130904103,
        2130904104,
        2130904105,
        2130904106,
        2130904107,
        2130904108,
        2130904109,
        2130904110,
        2130904111};
    public static final int[] attrIdList138 = {2130903909, 2130903910, 2130903911};
    public static final int[] attrIdList139 = {};
    public static final int[] attrIdList140 = {
        16842930, 16843126, 16843131, 16843362, 2130903831};
    public static final int[] attrIdList141 = {16842960, 2130903307};
    public static final int[] attrIdList142 = {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Its one value, 16843161, also appears in attrIdList011 and attrIdList012.
     */
    public static final int[] attrIdList143 = {16843161};
    public static final int[] attrIdList144 = {2130903365};
    public static final int[] attrIdList145 = {};
    public static final int[] attrIdList146 = {2130904114};
    public static final int[] attrIdList147 = {};
    public static final int[] attrIdList148 = {};
    public static final int[] attrIdList149 = {2130903124, 2130903125, 2130903545};
    public static final int[] attrIdList150 = {2130904118};
    public static final int[] attrIdList151 = {16842754, 16842994, 16843087};
    /**
     * 26 entries between 2130903960 and 2130903990, with 2130903961, 2130903963, 2130903985,
     * 2130903988 and 2130903989 absent. Offsets from the first value therefore differ from
     * indices: index 1 holds 2130903962, and index 25 holds 2130903990.
     */
    public static final int[] attrIdList152 = {
        2130903960,
        2130903962,
        2130903964,
        2130903965,
        2130903966,
        2130903967,
        2130903968,
        2130903969,
        2130903970,
        2130903971,
        2130903972,
        2130903973,
        2130903974,
        2130903975,
        2130903976,
        2130903977,
        2130903978,
        2130903979,
        2130903980,
        2130903981,
        2130903982,
        2130903983,
        2130903984,
        2130903986,
        2130903987,
        2130903990};
    public static final int[] attrIdList153 = {};
    public static final int[] attrIdList154 = {2130904021};
    public static final int[] attrIdList155 = {};
    public static final int[] attrIdList156 = {
        16842804, 2130903422, 2130903423};
    public static final int[] attrIdList157 = {2130904089, 2130904090, 2130904091};
    public static final int[] attrIdList158 = {};
    public static final int[] attrIdList159 = {
        16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903126};
    /**
     * Eleven entries. The first nine run consecutively from 16843552 to 16843560 at indices 0 to
     * 8, followed by 16843770 and 16843840.
     */
    public static final int[] attrIdList160 = {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
        16843770, 16843840};
    public static final int[] attrIdList161 = {};
    public static final int[] attrIdList162 = {
        2130903307, 2130903859, 2130903860, 2130903861, 2130903862};
    public static final int[] attrIdList163 = {
        16842752, 16842970, 2130903778, 2130903781, 2130904025};
    public static final int[] attrIdList164 = {16842964, 2130903126, 2130903127};
    /**
     * 16842948 is also the first element of both attrIdList046 and attrIdList077.
     */
    public static final int[] attrIdList165 = {16842948};
    public static final int[] attrIdList166 = {16842960, 16842994, 16842995};
    /**
     * Nineteen consecutive values, so index i holds 2130904130 + i. Index 18 holds 2130904148.
     */
    public static final int[] attrIdList167 = {
        2130904130,
        2130904131,
        2130904132,
        2130904133,
        2130904134,
        2130904135,
        2130904136,
        2130904137,
        2130904138,
        2130904139,
        2130904140,
        2130904141,
        2130904142,
        2130904143,
        2130904144,
        2130904145,
        2130904146,
        2130904147,
        2130904148};
    /**
     * This list and the next two split the twelve consecutive values 2130903289 through 2130903300
     * among them. None is repeated and none is left out: six here, four in attrIdList169 and two
     * in attrIdList170.
     */
    public static final int[] attrIdList168 = {
        2130903289,
        2130903291,
        2130903292,
        2130903296,
        2130903297,
        2130903299};
    public static final int[] attrIdList169 = {
        2130903290, 2130903294, 2130903295, 2130903300};
    /**
     * Holds the two values from that run found in neither attrIdList168 nor attrIdList169.
     */
    public static final int[] attrIdList170 = {2130903293, 2130903298};
}
