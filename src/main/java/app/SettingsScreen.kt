package app

import androidx.fragment.app.Fragment
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ui.settings.SettingsFragment

/** Settings, opened from the title bar. */
class SettingsScreen : SupportAppScreen() {
    override fun getFragment(): Fragment = SettingsFragment.newInstance()
}
