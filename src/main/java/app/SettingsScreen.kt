package app

import androidx.fragment.app.Fragment
import p.a.a.h.a.SupportAppScreen
import ui.settings.SettingsFragment

/** Settings, opened from the title bar. */
class SettingsScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = SettingsFragment.newInstance()
}
