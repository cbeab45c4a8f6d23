package app.horoscope

import androidx.fragment.app.Fragment
import app.palm.photo.PhotoPalmFragment
import horoscope.home.HoroscopeFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen
import premium.subscription.ui.PremiumSubscriptionFragment

/**
 * The premium screen; the index is where it was opened from and decides where its close leads
 * (-1 goes back).
 */
class Navigate(private val index: Int = -1) : SupportAppScreen() {
    override fun getFragment(): Fragment = PremiumSubscriptionFragment.newInstance(index)
}

/** The main screen (horoscope) once onboarding needs no paywall. */
class ShowPaywall : SupportAppScreen() {
    override fun getFragment(): Fragment = HoroscopeFragment.create()
}

/** The palm photo with its four drawn lines. */
class ShowResult(
    private val gender: Int,
    private val genderBornOrFuture: Int,
    private val page: Int
) : SupportAppScreen() {
    override fun getFragment(): Fragment = PhotoPalmFragment.newInstance(gender, genderBornOrFuture, page)
}
