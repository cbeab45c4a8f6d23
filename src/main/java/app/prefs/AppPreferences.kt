/*
 * Wraps the app's default SharedPreferences in typed getters and setters, each bound to a fixed
 * key string declared as a field. Every write goes through the private put helpers, which open an
 * editor, set one value and call apply. Reads therefore see the new value at once, while the write
 * to disk happens in the background. Lists and objects are stored as JSON strings made by toJson
 * and read back with Gson. Storing the base auth token or the query parameter id calls
 * syncSubscription, which sends the stored UTM parameters through the injected InAppLab once both
 * values exist, so the order in which the two are set does not matter.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.api.request.SearchRequest
import app.billing.model.AuthTokenData
import app.billing.model.QueryParameterId
import app.billing.model.UnusedPlaceholder
import text.util.decodeBase64
import text.util.toJson
import client.boonbon.boonbonsdk.InAppLab
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

/**
 * Uses the Context only to look up the default shared preferences. It implements KoinComponent so
 * that InAppLab can be injected without being a constructor parameter.
 */
class AppPreferences(context: Context) :
    KoinComponent {

    /**
     * Koin's inject delegate is lazy, so the instance is resolved on first access, and Koin must
     * be able to supply an InAppLab by then.
     */
    val inAppLab: InAppLab by inject()
    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Each key string is the stored name of its value, so renaming one makes the value already
     * saved under the old name unreachable.
     */
    private val colorKey = "appColor"

    private val queryParameterIdKey = "keyQueryParameterId"

    private val authTokenKey = "keyAuthToken"


    private val skuListKey = "skuListKey"
    private val entitlementsKey = "keyEntitlements"
    private val lastTimeUpdateEntitlementsKey = "keyLastTimeUpdateEntitlements"
    private val subscriptionKey = "subscriptionKey"

    private val nameKey = "nameKey"
    private val placementKey = "placementKey"


    private val birthdayKey = "birthdayKey"
    private val containerIdKey = "contenerIdKey"
    private val nameIdKey = "nameIdKey"


    private val lastTimeShowRateAppDataKey = "lastTimeShowRateAppDataKey"

    private val onBillingInitializedKey = "onBillingInitializedKey"

    private val requestLocationInEeaOrUnknownKey = "requestLocationInEeaOrUnknownaKey"

    private val isEnabledRateAppDataKey = "isEnabledRateAppDataKey"

    private val isPhotoPalmKey = "isPhotoPalmKey"
    private val countStartAppKey = "countStartAppKey"

    private val counterHoroscopePagesKey = "counterHoroscopePagesKey"
    private val isLoveMatchKey = "isLoveMatchKey"

    private val firstShowHoroscopeKey = "firstShowHoroscopeKey"

    private val playInstallReferrerLibraryDisabledKey =
        "playInstallReferrerLibraryDisabledKey"

    private val firstTimeStartAppKey = "firstTimeStartAppKey"

    private val baseAuthTokenKey = "keyBaseAuthToken"

    private val pushTokenFsmKey = "keyPushTokenFsm"


	private val adMobConfigKey = "adMobConfigKey"
	private val timeAlarmWorkerKey = "timeAlarmWorkerKey"
	private val isEnabledTimeAlarmWorkerKey = "isEnabledTimeAlarmWorkerKey"
	private val isAccuracyLevelPremiumKey = "isAccuracyLevelPremiumKey"
    private val themeKey = "theme"

	private val isDisabledShowCustomEvaluationModuleDialogKey = "isDisabledShowCustomEvaluationModuleDialogKey"

    private val firstStartDateTimeKey = "firstStartDateTimeKey"
    private val currentSessionNumberKey = "currentSessionNumberKey"
    private val lastSessionShowDialogKey = "lastSessionShowDialogKey"
    private val sessionCountKey = "sessionCountKey"
    private val transactionCheckedKey = "transactionCheckedKey"
    private val premiumStatusKey = "premiumStatusKey"
    private val premiumExpirationKey = "premiumExpirationKey"

    /**
     * Returns null for an absent key, so the accessors built on it treat a missing string as unset
     * rather than empty.
     */
    fun getString(keyName: String): String? {
        return preferences.getString(keyName, null)
    }

    fun getInt(keyName: String, defValue: Int = 0): Int {
        return preferences.getInt(keyName, defValue)
    }

    /**
     * An absent key reads as 0, which cannot be told apart from a stored 0.
     */
    fun getLong(keyName: String): Long {
        return preferences.getLong(keyName, 0)
    }

    /**
     * Locale.ENGLISH keeps the upper-casing independent of the device locale, so setting "ff00aa"
     * always stores "FF00AA". An absent value reads as an empty string.
     */
    var color: String
        get() = preferences.getString(colorKey, "") ?: ""
        set(color) {
            putString(colorKey, color.toUpperCase(Locale.ENGLISH))
        }


	/**
	 * Returns the same injected instance as inAppLab, so reading it also triggers the lazy
	 * injection.
	 */
	val sdk get() = inAppLab

    /**
     * Parses the JSON written by setQueryParameterId and returns null when nothing has been
     * stored.
     */
    fun getQueryParameterId(): QueryParameterId? =
        getString(queryParameterIdKey)?.let { Gson().fromJson(it, QueryParameterId::class.java) }

    /**
     * Passing null stores a null string, which SharedPreferences treats as removing the key. The
     * sync runs after the write, so it reads the new value.
     */
    fun setQueryParameterId(keyQueryParameterId: QueryParameterId?) {
        putString(queryParameterIdKey, keyQueryParameterId?.toJson())
        syncSubscription()
    }


	var authToken: String?
        get() = getString(authTokenKey)
        set(authToken) {
            putString(authTokenKey, authToken)
        }

    /**
     * Prefixes the stored token with the Bearer scheme, so "abc" gives "Bearer abc". With no token
     * stored it yields an empty string.
     */
    val authTokenBearer: String
        get() = if (getString(authTokenKey) == null) "" else "Bearer ${getString(authTokenKey)}"

    /**
     * Stores the token before parsing it. It then splits the token on dots, Base64-decodes the
     * second segment and reads cid from it. If decoding returns null or cid is null, only the
     * token is stored and Crashlytics is left unchanged.
     */
    fun setAuthTokenAndTrackUser(authToken: String?) {
        putString(authTokenKey, authToken)
        // The token's payload segment carries the user id used to tag crash reports
        authToken?.let { authTokenData ->
            authTokenData.split(".")[1].decodeBase64()
                ?.let { Gson().fromJson(it, AuthTokenData::class.java) }?.cid
                ?.let { userId ->
                    Firebase.crashlytics.setCustomKey("UserId", userId)
                    Firebase.crashlytics.setUserId(userId)
                }
        }
    }

    /**
     * Uses the same formatting as authTokenBearer; setBaseAuthTokenIfEmpty and syncSubscription
     * test its empty-string result.
     */
    val baseAuthTokenBearer: String
        get() = if (getString(baseAuthTokenKey) == null) "" else "Bearer ${getString(baseAuthTokenKey)}"

    /**
     * Writes only when no base token is stored yet. The first token is kept, later calls do
     * nothing, and only that first write triggers syncSubscription.
     */
    fun setBaseAuthTokenIfEmpty(baseAuthToken: String) {
        if (baseAuthTokenBearer == "") {
            putString(baseAuthTokenKey, baseAuthToken)
            syncSubscription()
        }
    }

    /**
     * An absent token reads as an empty string rather than null.
     */
    fun getPushTokenFsm(): String = getString(pushTokenFsmKey) ?: ""

    fun setPushTokenFsm(pushTokenFsm: String) {
        putString(pushTokenFsmKey, pushTokenFsm)
    }


    /**
     * Stored as a JSON array string.
     */
    fun setSkuList(skuList: List<String>) {
        putString(skuListKey, skuList.toJson())
    }

    /**
     * The anonymous TypeToken subclass keeps the List<String> element type, which erasure would
     * otherwise hide from Gson.
     */
    fun parseEntitlements(value: String): List<String> {
        return Gson().fromJson(value, object : TypeToken<List<String>>() {}.type)
    }

    /**
     * Returns an empty list when nothing has been stored.
     */
    fun getEntitlements(): List<String> =
        (getString(entitlementsKey)?.let { parseEntitlements(it) } ?: emptyList())

    /** Whether the stored entitlements hold the one the app checks (""), as the horoscope page reads it. */
    fun isPremium(): Boolean = getEntitlements().contains("")

    /**
     * Records the current wall-clock time before writing the list. The timestamp therefore moves
     * on every call, even when the list is unchanged.
     */
    fun setEntitlements(entitlements: List<String>) {
        setLastTimeUpdateEntitlements(System.currentTimeMillis())
        putString(entitlementsKey, entitlements.toJson())
    }

    fun getLastTimeUpdateEntitlements(): Long = getLong(lastTimeUpdateEntitlementsKey)

    fun setLastTimeUpdateEntitlements(value: Long) {
        putLong(lastTimeUpdateEntitlementsKey, value)
    }

    fun getSubscription(): Boolean = preferences.getBoolean(subscriptionKey, false)

    fun setSubscription(subscription: Boolean) {
        putBoolean(subscriptionKey, subscription)
    }

    fun setName(name: String) {
        putString(nameKey, name)
    }

    fun getName(): String = preferences.getString(nameKey, "") ?: ""

    /**
     * Both null and 0 are stored as 0, and reading maps 0 back to null. A real placement of 0
     * therefore reads back as null.
     */
    var placement: Int?
        get() = if (preferences.getInt(placementKey, 0) == 0) null else preferences.getInt(placementKey, 0)
        set(placement) {
            putInt(placementKey, placement ?: 0)
        }


    fun getBirthday(): String = preferences.getString(birthdayKey, "") ?: ""

    fun setBirthday(birthday: String) {
        putString(birthdayKey, birthday)
    }


    fun getCounterHoroscopePages(): Int {
        return getInt(counterHoroscopePagesKey)
    }

    fun setCounterHoroscopePages(value: Int) {
        putInt(counterHoroscopePagesKey, value)
    }

    fun setFirstShowHoroscope(showHoroscope: Boolean) {
        putBoolean(firstShowHoroscopeKey, showHoroscope)
    }

    fun setOnBillingInitialized(isOnBillingInitialized: Boolean) {
        putBoolean(onBillingInitializedKey, isOnBillingInitialized)
    }

    fun isOnBillingInitialized(): Boolean =
        preferences.getBoolean(onBillingInitializedKey, false)

    var isRequestLocationInEeaOrUnknown: Boolean
        get() = preferences.getBoolean(requestLocationInEeaOrUnknownKey, false)
        set(isRequestLocationInEeaOrUnknown) {
            putBoolean(requestLocationInEeaOrUnknownKey, isRequestLocationInEeaOrUnknown)
        }

    fun setPlayInstallReferrerLibraryDisabled(isPlayInstallReferrerLibraryDisabled: Boolean) {
        putBoolean(
            playInstallReferrerLibraryDisabledKey,
            isPlayInstallReferrerLibraryDisabled
        )
    }

    fun isPlayInstallReferrerLibraryDisabled(): Boolean =
        preferences.getBoolean(playInstallReferrerLibraryDisabledKey, false)

    var photoPalm: Boolean
        get() = preferences.getBoolean(isPhotoPalmKey, false)
        set(isPhotoPalm) {
            putBoolean(isPhotoPalmKey, isPhotoPalm)
        }

    /**
     * Starts at 0; this class only stores what callers write back and never increments it itself.
     */
    var countStartApp: Int
        get() = getInt(countStartAppKey)
        set(countStartApp) {
            putInt(countStartAppKey, countStartApp)
        }

    var loveMatch: Boolean
        get() = preferences.getBoolean(isLoveMatchKey, false)
        set(isLoveMatch) {
            putBoolean(isLoveMatchKey, isLoveMatch)
        }

    /**
     * Reads 0 until it is first set.
     */
    var firstTimeStartApp: Long
        get() = getLong(firstTimeStartAppKey)
        set(value) {
            putLong(firstTimeStartAppKey, value)
        }



	var timeAlarmWorker: String?
		get() = preferences.getString(timeAlarmWorkerKey, null)
		set(time) {
			putString(timeAlarmWorkerKey, time)
		}

	/**
	 * Unlike the other flags here it defaults to true, so the alarm worker counts as enabled until
	 * it is turned off.
	 */
	var isEnabledTimeAlarmWorker: Boolean
		get() = preferences.getBoolean(isEnabledTimeAlarmWorkerKey, true)
		set(enable) {
			putBoolean(isEnabledTimeAlarmWorkerKey, enable)
		}


	fun setAccuracyLevelPremium(isAccuracyLevelPremium: Boolean) {
		putBoolean(isAccuracyLevelPremiumKey, isAccuracyLevelPremium)
	}

	fun isAccuracyLevelPremium(): Boolean {
		return preferences.getBoolean(isAccuracyLevelPremiumKey, false)
	}

	var isDisabledShowCustomEvaluationModuleDialog: Boolean
		get() = preferences.getBoolean(isDisabledShowCustomEvaluationModuleDialogKey, false)
		set(disabledShowCustomEvaluationModuleDialog) {
			putBoolean(isDisabledShowCustomEvaluationModuleDialogKey, disabledShowCustomEvaluationModuleDialog)
		}

	var firstStartDateTime: Long
		get() = preferences.getLong(firstStartDateTimeKey, 0)
		set(value) {
			putLong(firstStartDateTimeKey, value)
		}

	/**
	 * Read-only from outside; within this class only incrementSession advances it.
	 */
	val currentSessionNumber: Int
		get() = getInt(currentSessionNumberKey)

    fun getSessionCount(): Int
    {
        return getInt(sessionCountKey)
    }

    fun setSessionCount(value: Int)
    {
        putInt(sessionCountKey, value)
    }

    /**
     * Adds one to both the current session number and the session count. Both start from the
     * default 0, so they stay equal unless setSessionCount writes a different value; from 4 and 4,
     * both become 5. Each value is saved with its own apply.
     */
    fun incrementSession()
    {
        putInt(currentSessionNumberKey, currentSessionNumber + 1)
        setSessionCount(getSessionCount() + 1)
    }

	/**
	 * Defaults to -1, so before any dialog is recorded it matches no session number, since
	 * incrementSession only moves those up from 0.
	 */
	var lastSessionShowDialog: Int
		get() = getInt(lastSessionShowDialogKey, -1)
		set(value) {
			putInt(lastSessionShowDialogKey, value)
		}

	/**
	 * Set once the latest owned purchase has been verified with the backend.
	 */
	var transactionChecked: Boolean
		get() = preferences.getBoolean(transactionCheckedKey, false)
		set(value) {
			putBoolean(transactionCheckedKey, value)
		}

	/**
	 * Null when never set; setting null removes the key.
	 */
	var premiumStatus: String?
		get() = preferences.getString(premiumStatusKey, null)
		set(value) {
			putString(premiumStatusKey, value)
		}

	/**
	 * Reads 0 when unset.
	 */
	var premiumExpiration: Long
		get() = getLong(premiumExpirationKey)
		set(value) {
			putLong(premiumExpirationKey, value)
		}

    fun getNameId(): Int = preferences.getInt(nameIdKey, 0)

    fun setNameId(nameId: Int) {
        putInt(nameIdKey, nameId)
    }

    fun getContainerId(): Int = preferences.getInt(containerIdKey, 0)

    fun setContainerId(contenerId: Int) {
        putInt(containerIdKey, contenerId)
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a disk
     * failure is never reported to the caller.
     */
    private fun putString(keyName: String, value: String?) {
        preferences.edit().putString(keyName, value).apply()
    }

    private fun putInt(keyName: String, value: Int) {
        preferences.edit().putInt(keyName, value).apply()
    }

    private fun putBoolean(keyName: String, value: Boolean) {
        preferences.edit().putBoolean(keyName, value).apply()
    }


    private fun putLong(keyName: String, value: Long) {
        preferences.edit().putLong(keyName, value).apply()
    }

    /**
     * Does nothing unless a base token is stored and a query parameter id can be read. Otherwise
     * it maps the id and its four sub-parameters into a SearchRequest and sends them through
     * InAppLab.safeLaunch. Both callbacks ignore their argument, so the outcome of the send is not
     * recorded in preferences.
     */
    fun syncSubscription() {
        if (baseAuthTokenBearer != "")
            getQueryParameterId()?.let {
                inAppLab.safeLaunch(
                    {
                        inAppLab.sendUtm(
                            SearchRequest(
                                it.queryParameterId,
                                it.queryParameterS1,
                                it.queryParameterS2,
                                it.queryParameterS3,
                                it.queryParameterS4
                            )
                        )
                    },
                    OnPurchaseSuccess,
                    OnPurchaseError
                )
            }
    }


	/**
	 * Stateless singletons passed to safeLaunch as callbacks; each one discards what it receives.
	 */
	private object OnPurchaseSuccess : (UnusedPlaceholder) -> Unit {
        override fun invoke(purchaseInfo: UnusedPlaceholder) {}
    }

    private object OnPurchaseError : (Throwable?) -> Unit {
        override fun invoke(error: Throwable?) {}
    }
}
