package app.main

import androidx.fragment.app.Fragment
import app.horoscope.ui.screens.auth.AuthFragment
import app.horoscope.ui.screens.auth_birthday.AuthBirthdayFragment
import app.selvelin.ui.SelvelinFragment
import garrodex.ui.GarroDexFragment
import garrorio.ui.LoveMatchFragment
import horoscope.garrodex.result.GarroDexResultFragment
import horoscope.home.HoroscopeFragment
import horoscope.info.InfoFragment
import onboarding.gender.AuthGenderFragment
import onboarding.name.AuthNameFragment
import ru.terrakok.cicerone.android.support.SupportAppScreen
import premium.subscription.ui.PremiumSubscriptionFragment

/** Onboarding start: the welcome screen. */
class NavStart : SupportAppScreen() {
    override fun getFragment(): Fragment = AuthFragment.newInstance()
}

/** Welcome -> name step. */
class NavAuthNext : SupportAppScreen() {
    override fun getFragment(): Fragment = AuthNameFragment.newInstance()
}

/** Name stored -> gender step. */
class NavNameDone : SupportAppScreen() {
    override fun getFragment(): Fragment = AuthGenderFragment.newInstance()
}

/** Gender stored -> birthday step. */
class NavGenderDone : SupportAppScreen() {
    override fun getFragment(): Fragment = AuthBirthdayFragment.newInstance()
}

/** Birthday stored -> the progress report of the profile. */
class NavProfile : SupportAppScreen() {
    override fun getFragment(): Fragment = InfoFragment.newInstance(false)
}

/** Horoscope tab. */
class NavHoroscope : SupportAppScreen() {
    override fun getFragment(): Fragment = HoroscopeFragment.create()
}

/** Love match tab. */
class NavLoveMatch : SupportAppScreen() {
    override fun getFragment(): Fragment = LoveMatchFragment.create()
}

/** Dream book tab. */
class NavDreamBook : SupportAppScreen() {
    override fun getFragment(): Fragment = GarroDexFragment.newInstance()
}

/** Palmistry tab, also opened from the accuracy dialog. */
class NavPalmistry : SupportAppScreen() {
    override fun getFragment(): Fragment = SelvelinFragment.create()
}

/** The premium screen opened after the ad consent form; the index tells where its close leads. */
class NavPremium(private val index: Int) : SupportAppScreen() {
    override fun getFragment(): Fragment = PremiumSubscriptionFragment.newInstance(index)
}

/** The meaning of a dream-book word. */
class DreamBookSearch(private val pattern: String) : SupportAppScreen() {
    override fun getFragment(): Fragment = GarroDexResultFragment.newInstance(pattern)
}
