/*
 * Turns menu intents and login changes into router navigation for the root screen, and publishes
 * menu state through LiveData. Billing is set up in the constructor with one callback that either
 * exits or replaces the screen with the horoscope, depending on a shared close target. Only
 * loginState is returned by getLiveDataList, while navState is reached through getNavState. Tab
 * selection is guarded by selectedTab, so the view should call setSelectedTab when it changes the
 * tab itself.
 */
package pl.seltatix.ui.root

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.main.NavPalmistry
import app.main.NavDreamBook
import app.main.NavHoroscope
import app.main.NavLoveMatch
import app.main.NavStart
import app.main.NavPremium
import app.horoscope.ui.menu.MenuIntent
import app.horoscope.ui.menu.MenuState
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import pl.seltatix.R
import pl.seltatix.common.BaseViewModel

class RootViewModel : BaseViewModel() {

    private lateinit var sources: List<LiveData<ViewState>>

    /**
     * Starts at -1, which matches no menu id, so the first selection after creation always passes
     * the tab check.
     */
    private var selectedTab = -1

    private val navState = MutableLiveData<ViewState>()

    private val loginState = MutableLiveData<ViewState>()

    private var loggedIn: Boolean? = null

    init {
        setupBilling()
        sources = listOf(
            loginState
        )
    }

    override fun getLiveDataList(): List<LiveData<ViewState>> = sources

    override fun bindData(appIntent: ViewIntent) {
        when (appIntent) {
            is MenuIntent.BackMenuIntent -> {
                router.navigateTo(NavPalmistry())
            }
            is MenuIntent.CloseMenuIntent -> {
                router.navigateTo(NavPremium(0))
            }
            is MenuIntent.SelectItemMenuIntent -> {
                // Selection is ignored until the profile is complete, and picking the current tab
                // again does nothing, so no duplicate screen is pushed.
                if (sessionStore.isProfileComplete() && selectedTab != appIntent.position) {
                    selectedTab = appIntent.position

                    navState.value = MenuState.SelectItemMenuState(appIntent.position)
                    when (appIntent.position) {
                        R.id.navigation_horoscope -> {
                            // The horoscope replaces the current screen, while the other three
                            // tabs push a new screen onto the stack.
                            router.replaceScreen(NavHoroscope())
                        }
                        R.id.navigation_garrorio -> {
                            router.navigateTo(NavLoveMatch())
                        }
                        R.id.navigation_palmitry -> {
                            router.navigateTo(NavPalmistry())
                        }
                        R.id.navigation_dream_book -> {
                            router.navigateTo(NavDreamBook())
                        }
                    }
                }
            }
        }
    }

    fun setSelectedTab(tab: Int) {
        selectedTab = tab
    }

    fun navigateToStart() {
        router.replaceScreen(NavStart())
    }

    fun getNavState() = navState

    /**
     * False and null both count as logged out: the menu is hidden and the stack is reset to the
     * start screen.
     */
    fun onLoginChanged(logged: Boolean?) {
        if (logged == true) {
            navState.value = MenuState.SelectItemMenuState(R.id.navigation_horoscope)
            loginState.value = MenuState.ShowMenuState(true)
        } else {
            loginState.value = MenuState.ShowMenuState(false)
            navigateToStart()
        }
    }

    fun setupBilling() {
        inAppLab.initBilling({}, {}, {
            if (sharedViewModel.premiumCloseTarget == 1) {
                router.exit()
            } else {
                router.replaceScreen(NavHoroscope())
            }
        }, {})
    }

    fun setLoggedIn(loggedIn: Boolean?) {
        this.loggedIn = loggedIn
        onLoginChanged(loggedIn)
    }
}
