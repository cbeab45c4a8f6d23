package app.palm

import androidx.fragment.app.Fragment
import app.selvelin.ui.SelvelinFragment
import horoscope.home.HoroscopeFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen

/** After the onboarding premium screen is closed: the main screen. */
class OpenPaywall : SupportAppScreen() {
    override fun getFragment(): Fragment = HoroscopeFragment.create()
}

/** After the palm reading's premium screen is closed: the palmistry start. */
class OpenSubscription : SupportAppScreen() {
    override fun getFragment(): Fragment = SelvelinFragment.create()
}
