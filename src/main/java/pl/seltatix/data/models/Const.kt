/*
 * Holds shared integer codes and string keys used across screens, intents, push payloads, work
 * scheduling and analytics events. StartActivity reads KEY_LINK as an intent extra key, and
 * DialogAlarmTime parses times in the DEFAULT_ALARM_TIME form.
 */
package pl.seltatix.data.models

import androidx.annotation.Keep
import com.google.android.gms.common.annotation.KeepName

@KeepName
@Keep
object Const {
    const val BORN = 0
    const val FUTURE = 1

    /**
     * Gender codes run from 1 to 3, and none of them uses 0.
     */
    const val GENDER_MALE = 1
    const val GENDER_FEMALE = 2
    const val GENDER_OTHER = 3

    /**
     * Kept in the "HH:mm" form, which DialogAlarmTime splits on the colon into an hour and a
     * minute.
     */
    const val DEFAULT_ALARM_TIME = "09:00"
    const val KEY_LINK = "uid"

    const val PLACEMENT_LOVE = 1
    const val PLACEMENT_PALM_READER = 2
    const val PLACEMENT_ON_BOARDING = 3

    const val PUSH_ACTION = "action"
    const val PUSH_TITLE = "title"
    const val PUSH_MESSAGE = "message"
    const val PUSH_PRODUCTS = "products"
    const val PUSH_PAY_WALL = "paywall"

    const val ALARM_WORKER_TAG = "AlarmWorker"
    const val EXTRAS_WORKER_NOTIFICATION_DATA = "EXTRAS_WORKER_NOTIFICATION_DATA"
    const val INTENT_MODEL = "IntentModel"
    const val TYPE_OVERVIEW = "Overview"

    const val EVENT_ON_BOARDING_1 = "onboarding_1"
    const val EVENT_ON_BOARDING_2 = "onboarding_2"
    const val EVENT_ON_BOARDING_3 = "onboarding_3"
    const val EVENT_ON_BOARDING_4 = "onboarding_4"
    const val EVENT_ON_BOARDING_5 = "onboarding_5"

    const val EVENT_MAIN = "main"
    const val EVENT_SETTINGS = "settings"
    const val EVENT_DREAM_BOOK = "dreembook"

    const val EVENT_LOVE_MAIN = "love_main"
    const val EVENT_LOVE_RESULT = "love_result"

    const val EVENT_PALM_MAIN = "palm_main"
    const val EVENT_PALM_RESULT = "palm_result"

    const val EVENT_PALM_1 = "palm_1"
    const val EVENT_PALM_2 = "palm_2"
    const val EVENT_PALM_3 = "palm_3"
    const val EVENT_PALM_4 = "palm_4"
}
