/*
 * Routes the app after the info dialog is dismissed. A palm-report dismissal sets placement 2 and
 * replaces the current screen with Navigate(1). Any other dismissal waits for an entitlement check
 * and then resets the navigation stack to either the paywall or Navigate(0).
 */
package pl.seltatix.ui.screens.info

import androidx.lifecycle.LiveData
import app.horoscope.Navigate
import app.horoscope.ShowPaywall
import horoscope.info.DialogEvent
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import pl.seltatix.common.BaseViewModel

internal class InfoViewModel : BaseViewModel() {
    override fun getLiveDataList(): List<LiveData<ViewState>> = listOf()

    override fun bindData(appIntent: ViewIntent) {
        when (appIntent) {
            is DialogEvent.OnDismissDialogInfo -> {
                if (appIntent.isPalmReport) {
                    sessionStore.prefs.placement = 2
                    router.replaceScreen(Navigate(1))
                } else {
                    inAppLab.checkEntitlements(listOf("")) {
                        router.newRootScreen(
                            when {
                                // The paywall is chosen if the check reports true or premium is
                                // inactive, so Navigate(0) is reached only when the check is false
                                // and premium is active.
                                it || !inAppLab.isPremiumActive -> {
                                    sessionStore.settingsState.paywallShown = true
                                    ShowPaywall()
                                }
                                else -> {
                                    inAppLab.prefs.placement = 3
                                    Navigate(0)
                                }
                            },
                        )
                    }
                }
            }
        }
    }
}
