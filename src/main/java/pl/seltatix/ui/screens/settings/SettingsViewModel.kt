package pl.seltatix.ui.screens.settings

import androidx.lifecycle.LiveData
import app.ui.base.LiveEvent
import app.billing.model.AnalyticsCallback
import app.billing.model.BillingCallback
import text.util.formatDayMonthFullDate
import text.util.parseStrictDate
import text.util.yearsSince
import c.r.u
import pl.seltatix.IndexNavigation
import pl.seltatix.R
import pl.seltatix.common.BaseViewModel
import app.palm.model.GenderData

class SettingsViewModel : BaseViewModel() {

    var profileName: String = sessionStore.settingsState.name
    var birthday: String = sessionStore.settingsState.birthday
    var gender: GenderData = sessionStore.settingsState.gender

    val scheduleEvent = u<AnalyticsCallback>()
    val dialogEvent = u<AnalyticsCallback>()
    val optionEvent = u<AnalyticsCallback>()
    val genderEvent = u<AnalyticsCallback>()
    val notificationEvent = u<AnalyticsCallback>()
    val reminderTimeEvent = LiveEvent<AnalyticsCallback>()

    val notificationsEnabled = u(false)
    val fontScale = u(0.5f)
    val reminderTime = u(sessionStore.prefs.timeAlarmWorker ?: "")

    val liveDataSources: List<LiveData<AnalyticsCallback>> = listOf(
        reminderTimeEvent,
        optionEvent,
        genderEvent,
        scheduleEvent,
        notificationEvent,
        dialogEvent,
    )

    override fun getLiveDataList() = liveDataSources

    init {
        if (sessionStore.prefs.isRequestLocationInEeaOrUnknown) {
            inAppLab.checkEntitlements(listOf("")) { isNoAdsActive ->
                notificationEvent.n(SettingsState.ProLinksState(isNoAdsActive))
            }
        } else {
            notificationEvent.n(SettingsState.ProLinksState(true))
        }
        notificationsEnabled.n(sessionStore.prefs.isEnabledTimeAlarmWorker)
        fontScale.n(if (sessionStore.prefs.isEnabledTimeAlarmWorker) 1f else 0.5f)
    }

    override fun bindData(appIntent: BillingCallback) {
        when (appIntent) {
            is SettingsEvent.AlarmTimeChanged -> {
                sessionStore.prefs.timeAlarmWorker = appIntent.time
                sharedViewModel.timeEvent.n(appIntent.time)
                reminderTime.n(appIntent.time)
            }

            is SettingsEvent.CheckedChanged -> {
                fontScale.n(if (appIntent.checked) 1f else 0.5f)
                sessionStore.prefs.isEnabledTimeAlarmWorker = appIntent.checked
                notificationsEnabled.n(appIntent.checked)
                sharedViewModel.notifyEvent.n(!appIntent.checked)
                if (appIntent.checked) {
                    val time = sessionStore.prefs.timeAlarmWorker
                    sharedViewModel.timeEvent.n(time)
                }
            }

            is SettingsEvent.AdDismissed -> {
                navigateEvent.d(IndexNavigation(-1))
            }

            is SettingsEvent.IndexSelected -> {
                when (appIntent.index) {
                    0 -> {
                        optionEvent.n(SettingsState.ShowContactsState)
                    }
                    1 -> {
                        scheduleEvent.n(SettingsState.EmptyState)
                    }
                    2 -> {
                        genderEvent.n(SettingsState.ShowWebViewState(inAppLab.getRawEulaUrl()))
                    }
                    3 -> {
                        genderEvent.n(SettingsState.ShowWebViewState(inAppLab.getRawPrivacyUrl()))
                    }
                    4 -> {
                        genderEvent.n(SettingsState.ShowWebViewState(inAppLab.getAboutSubscriptionText()))
                    }
                    -1 -> {
                        dialogEvent.n(SettingsState.AdState)
                    }
                }
            }

            is SettingsEvent.GenderChanged -> {
                sessionStore.settingsState.gender = appIntent.genderData
            }

            is SettingsEvent.BackClicked -> {
                navigateEvent.c()
            }

            is SettingsEvent.NameChanged -> {
                if (appIntent.name.isEmpty()) {
                    messageEvent.n(R.string.error_profile_name)
                    return
                }
                profileName = appIntent.name
                sessionStore.settingsState.name = appIntent.name
            }

            is SettingsEvent.BirthdayChanged -> {
                if (!isValidBirthday(appIntent.birthday)) {
                    messageEvent.n(R.string.error_profile_birthday)
                    return
                }
                birthday = appIntent.birthday
                sessionStore.settingsState.birthday = appIntent.birthday
            }
        }
    }

    fun isValidBirthday(input: String): Boolean {
        val date = input.parseStrictDate()
        val age = date?.yearsSince() ?: -1
        return age in 0..100
    }

    fun requestReminderTime() {
        if (sessionStore.prefs.isEnabledTimeAlarmWorker) {
            val storedTime = sessionStore.prefs.timeAlarmWorker ?: "09:00"
            reminderTimeEvent.n(SettingsState.ShowAlarmTimeState(storedTime))
        }
    }

    val genderLabelRes: Int
        get() = when (gender.nameId) {
            1 -> R.string.male
            2 -> R.string.female
            else -> R.string.other
        }

    val zodiacName: String
        get() = birthday.parseStrictDate().formatDayMonthFullDate()
}
