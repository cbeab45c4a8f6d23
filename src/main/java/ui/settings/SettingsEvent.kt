/*
 * Lists the user actions the settings screen sends to its view model: switch toggles, gender, name
 * and birthday edits, taps on list rows by index, alarm time picks, back presses and ad dismissal.
 */
package ui.settings

import app.palm.model.GenderData
import app.billing.model.ViewIntent

sealed class SettingsEvent : ViewIntent {
    data class OnCheckedChangeListener(val checked: Boolean) : SettingsEvent()
    data class OnGender(val genderData: GenderData) : SettingsEvent()
    data class OnListInfo(val index: Int) : SettingsEvent()
    data class OnDialogAlarmTime(val time: String) : SettingsEvent()
    data class OnSettingsEditTextTextPersonName(val name: String) : SettingsEvent()
    data class OnSettingsEditTextTextPersonBirthday(val birthday: String) : SettingsEvent()
    object BackClicked : SettingsEvent()
    object AdDismissed : SettingsEvent()
}
