/*
 * Backs the settings screen, keeping the profile name, birthday and gender read from
 * sessionStore.settingsState at construction, plus the reminder toggle and time mirrored from
 * sessionStore.prefs. Intents from the view validate and persist profile edits, write reminder
 * settings to prefs and forward them to sharedViewModel, and turn list taps into contact,
 * schedule, web view or ad dialog states. The init block decides the contact links state before
 * any intent arrives. The reminder alpha follows the toggle: 1 when on and 0.5 when off.
 */
package pl.seltatix.ui.screens.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.base.LiveEvent
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import text.util.formatDayMonthFullDate
import text.util.parseStrictDate
import text.util.yearsSince
import pl.seltatix.IndexNavigation
import pl.seltatix.R
import pl.seltatix.common.BaseViewModel
import pl.seltatix.data.models.Const
import app.palm.model.GenderData
import ui.settings.SettingsEvent
import ui.settings.SettingsState

class SettingsViewModel : BaseViewModel() {

    /**
     * These values are read once at construction; the name and birthday branches later update both
     * this copy and the stored value.
     */
    var profileName: String = sessionStore.settingsState.name
    var birthday: String = sessionStore.settingsState.birthday
    var gender: GenderData = sessionStore.settingsState.gender

    val scheduleEvent = MutableLiveData<ViewState>()
    val dialogEvent = MutableLiveData<ViewState>()
    val optionEvent = MutableLiveData<ViewState>()
    val webViewEvent = MutableLiveData<ViewState>()
    val notificationEvent = MutableLiveData<ViewState>()
    val reminderTimeEvent = LiveEvent<ViewState>()

    val notificationsEnabled = MutableLiveData(false)
    val reminderTimeAlpha = MutableLiveData(0.5f)
    /**
     * Starts with the stored reminder time, or an empty string when none is stored.
     */
    val reminderTime = MutableLiveData(sessionStore.prefs.timeAlarmWorker ?: "")

    /**
     * Handed to the base class through getLiveDataList; notificationsEnabled, reminderTimeAlpha
     * and reminderTime are not part of this list.
     */
    val liveDataSources: List<LiveData<ViewState>> = listOf(
        reminderTimeEvent,
        optionEvent,
        webViewEvent,
        scheduleEvent,
        notificationEvent,
        dialogEvent,
    )

    override fun getLiveDataList() = liveDataSources

    init {
        // In the EEA-or-unknown case the contact links state waits for the entitlement callback
        // and carries its result; otherwise it is sent at once with true.
        if (sessionStore.prefs.isRequestLocationInEeaOrUnknown) {
            inAppLab.checkEntitlements(listOf("")) { isNoAdsActive ->
                notificationEvent.value = SettingsState.PrepareContLinksSettingLinearLayoutState(isNoAdsActive)
            }
        } else {
            notificationEvent.value = SettingsState.PrepareContLinksSettingLinearLayoutState(true)
        }
        notificationsEnabled.value = sessionStore.prefs.isEnabledTimeAlarmWorker
        reminderTimeAlpha.value = if (sessionStore.prefs.isEnabledTimeAlarmWorker) 1f else 0.5f
    }

    override fun bindData(appIntent: ViewIntent) {
        when (appIntent) {
            is SettingsEvent.OnDialogAlarmTime -> {
                // A picked time is saved to prefs, pushed to sharedViewModel and shown in
                // reminderTime.
                sessionStore.prefs.timeAlarmWorker = appIntent.time
                sharedViewModel.timeEvent.value = appIntent.time
                reminderTime.value = appIntent.time
            }

            is SettingsEvent.OnCheckedChangeListener -> {
                // Turning the toggle on also re-sends the stored time to sharedViewModel, while
                // turning it off sets alarmDisabledEvent to true.
                reminderTimeAlpha.value = if (appIntent.checked) 1f else 0.5f
                sessionStore.prefs.isEnabledTimeAlarmWorker = appIntent.checked
                notificationsEnabled.value = appIntent.checked
                sharedViewModel.alarmDisabledEvent.value = !appIntent.checked
                if (appIntent.checked) {
                    sharedViewModel.timeEvent.value = sessionStore.prefs.timeAlarmWorker
                }
            }

            is SettingsEvent.AdDismissed -> {
                router.navigateTo(IndexNavigation(-1))
            }

            is SettingsEvent.OnListInfo -> {
                // Indices 0 to 4 map to contacts, schedule, EULA, privacy and subscription text,
                // and -1 shows the ad dialog; any other index does nothing.
                when (appIntent.index) {
                    0 -> {
                        optionEvent.value = SettingsState.ShowContactsState
                    }
                    1 -> {
                        scheduleEvent.value = SettingsState.EmptyState
                    }
                    2 -> {
                        webViewEvent.value = SettingsState.WebView(inAppLab.getRawEulaUrl())
                    }
                    3 -> {
                        webViewEvent.value = SettingsState.WebView(inAppLab.getRawPrivacyUrl())
                    }
                    4 -> {
                        webViewEvent.value = SettingsState.WebView(inAppLab.getAboutSubscriptionText())
                    }
                    -1 -> {
                        dialogEvent.value = SettingsState.AdState
                    }
                }
            }

            is SettingsEvent.OnGender -> {
                // Writes only the stored gender, not the gender field that genderLabelRes reads.
                sessionStore.settingsState.gender = appIntent.genderData
            }

            is SettingsEvent.BackClicked -> {
                router.exit()
            }

            is SettingsEvent.OnSettingsEditTextTextPersonName -> {
                // An empty name reports error_profile_name and keeps the previous name; a name of
                // only spaces is not empty and passes this check.
                if (appIntent.name.isEmpty()) {
                    errorCodeEvent.value = R.string.error_profile_name
                    return
                }
                profileName = appIntent.name
                sessionStore.settingsState.name = appIntent.name
            }

            is SettingsEvent.OnSettingsEditTextTextPersonBirthday -> {
                // An invalid birthday reports error_profile_birthday and leaves both the field and
                // the stored value unchanged.
                if (!isValidBirthday(appIntent.birthday)) {
                    errorCodeEvent.value = R.string.error_profile_birthday
                    return
                }
                birthday = appIntent.birthday
                sessionStore.settingsState.birthday = appIntent.birthday
            }
        }
    }

    /**
     * A string that parseStrictDate rejects yields null and an age of -1, so it fails; otherwise
     * the yearsSince result must lie in 0..100, so an age of 100 passes and 101 fails.
     */
    fun isValidBirthday(input: String): Boolean {
        val date = input.parseStrictDate()
        val age = date?.yearsSince() ?: -1
        return age in 0..100
    }

    /**
     * Does nothing while reminders are off; otherwise it shows the time dialog with the stored
     * time or Const.DEFAULT_ALARM_TIME.
     */
    fun requestReminderTime() {
        if (sessionStore.prefs.isEnabledTimeAlarmWorker) {
            val storedTime = sessionStore.prefs.timeAlarmWorker ?: Const.DEFAULT_ALARM_TIME
            reminderTimeEvent.value = SettingsState.ShowDialogAlarmTime(storedTime)
        }
    }

    /**
     * Any nameId other than the two gender constants maps to R.string.other.
     */
    val genderLabelRes: Int
        get() = when (gender.nameId) {
            Const.GENDER_MALE -> R.string.male
            Const.GENDER_FEMALE -> R.string.female
            else -> R.string.other
        }

    /**
     * Recomputed on each read from the current birthday string.
     */
    val birthdayText: String
        get() = birthday.parseStrictDate().formatDayMonthFullDate()
}
