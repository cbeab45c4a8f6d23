package app.palm.model

import pl.seltatix.R
import text.util.parseStrictDate
import text.util.toCalendar
import java.util.Calendar

/**
 * The one list of the zodiac signs. Index 0 stands for no sign (help icon, nameId 0); the twelve
 * signs follow from Aries, so a sign's index in this list is the sign number the horoscope API
 * takes, and its sign field is that index minus one.
 */
object ZodiacDates {
    val zodiacDates = listOf(
        ZodiacData(-1, "", 0, R.drawable.ic_help_icon_zodiac, 0, 0, 0, 0, 0, 0),
        ZodiacData(0, "Овен", R.string.zodiac_aries, R.drawable.ic_zodiac_aries, 3, 4, 21, 31, 1, 20),
        ZodiacData(1, "Телец", R.string.zodiac_taurus, R.drawable.ic_zodiac_taurus, 4, 5, 21, 30, 1, 21),
        ZodiacData(2, "Близнецы", R.string.zodiac_gemini, R.drawable.ic_zodiac_gemini, 5, 6, 22, 31, 1, 21),
        ZodiacData(3, "Рак", R.string.zodiac_cancer, R.drawable.ic_zodiac_cancer, 6, 7, 22, 30, 1, 22),
        ZodiacData(4, "Лев", R.string.zodiac_leo, R.drawable.ic_zodiac_leo, 7, 8, 23, 31, 1, 21),
        ZodiacData(5, "Дева", R.string.zodiac_virgo, R.drawable.ic_zodiac_virgo, 8, 9, 22, 31, 1, 23),
        ZodiacData(6, "Весы", R.string.zodiac_libra, R.drawable.ic_zodiac_libra, 9, 10, 24, 30, 1, 23),
        ZodiacData(7, "Скорпион", R.string.zodiac_scorpio, R.drawable.ic_zodiac_scorpio, 10, 11, 24, 31, 1, 22),
        ZodiacData(8, "Стрелец", R.string.zodiac_sagittarius, R.drawable.ic_zodiac_sagittarius, 11, 12, 23, 30, 1, 21),
        ZodiacData(9, "Козерог", R.string.zodiac_capricorn, R.drawable.ic_zodiac_capricorn, 12, 1, 22, 31, 1, 20),
        ZodiacData(10, "Водолей", R.string.zodiac_aquarius, R.drawable.ic_zodiac_aquarius, 1, 2, 21, 31, 1, 19),
        ZodiacData(11, "Рыбы", R.string.zodiac_pisces, R.drawable.ic_zodiac_pisces, 2, 3, 20, 29, 1, 20)
    )

    /**
     * The sign of a "dd.MM.yyyy" date. With empty set, or a date that does not parse, the no-sign
     * entry at index 0.
     */
    fun findSignByDate(date: String, empty: Boolean): ZodiacData {
        val calendar = date.parseStrictDate()?.toCalendar()
        if (empty || calendar == null) return zodiacDates[0]
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return zodiacDates.first {
            (it.monthFirst == month && day in it.dataStartFirst..it.dataStopFirst) ||
                    (it.monthSecond == month && day in it.dataStartSecond..it.dataStopSecond)
        }
    }
}
