package pl.seltatix

import androidx.fragment.app.Fragment
import horoscope.info.InfoFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen
import premium.subscription.ui.PremiumSubscriptionFragment

/** The progress report; true shows the palm-reading variant. */
class NavInfo(private val isPalmReport: Boolean) : SupportAppScreen() {
    override fun getFragment(): Fragment = InfoFragment.newInstance(isPalmReport)
}

/** The premium screen opened with the given index (-1: its close goes back). */
class IndexNavigation(private val index: Int) : SupportAppScreen() {
    override fun getFragment(): Fragment = PremiumSubscriptionFragment.newInstance(index)
}
