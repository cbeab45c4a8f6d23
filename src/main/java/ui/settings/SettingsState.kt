/*
 * States that tell the settings fragment to rebuild its list for pro status, or to open a web
 * page, the alarm dialog, contacts or the ad consent flow.
 */
package ui.settings

import app.billing.model.ViewState

sealed class SettingsState : ViewState {
    data class PrepareContLinksSettingLinearLayoutState(val isPro: Boolean) : SettingsState()
    data class WebView(val url: String) : SettingsState()
    data class ShowDialogAlarmTime(val time: String) : SettingsState()

    object EmptyState : SettingsState()
    object ShowContactsState : SettingsState()
    object AdState: SettingsState()
}
