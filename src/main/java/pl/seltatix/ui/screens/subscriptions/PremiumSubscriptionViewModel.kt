/*
 * Runs the premium subscription screen. On creation it marks the paywall as shown in the session
 * settings and starts fetching paywall products. The result is published through one LiveData,
 * which getLiveDataList exposes. A close action from the view picks its navigation target from the
 * shared premiumCloseTarget value.
 */
package pl.seltatix.ui.screens.subscriptions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.palm.OpenPaywall
import app.palm.OpenSubscription
import premium.subscription.ui.PremiumAction
import premium.subscription.ui.PremiumState
import app.billing.model.ViewState
import app.billing.model.ViewIntent
import app.widget.settings.PayWallInfo
import text.util.logDebug
import pl.seltatix.common.BaseViewModel

class PremiumSubscriptionViewModel : BaseViewModel() {

    private val state: MutableLiveData<ViewState> = MutableLiveData()

    init {
        sessionStore.settingsState.paywallShown = true
        loadPremiumProducts()
    }

    override fun getLiveDataList(): List<LiveData<ViewState>> = listOf(state)

    /**
     * Only CloseAction is handled. It sets navigateEvent before navigating, and a
     * premiumCloseTarget other than 0, 1 or -1 navigates nowhere.
     */
    override fun bindData(appIntent: ViewIntent) {
        when (appIntent) {
            is PremiumAction.CloseAction -> {
                sessionStore.settingsState.paywallShown = true
                sharedViewModel.navigateEvent.value = true
                val fromPremiumView = sharedViewModel.premiumCloseTarget
                when (fromPremiumView) {
                    0 -> router.navigateTo(OpenPaywall())
                    1 -> router.navigateTo(OpenSubscription())
                    -1 -> router.exit()
                }
            }
            else -> {}
        }
    }

    /**
     * A null product result leaves state unset, so observers get no value rather than an empty
     * paywall.
     */
    private fun loadPremiumProducts() {
        inAppLab
            .safeLaunch(
                { inAppLab.fetchPayWallAsync() },
                { products ->
                    if (products != null) {
                        state.value = PremiumState.PayWallResState(products)
                    }
                },
                ErrorLogger
            )
    }

    /**
     * If the throwable or its message is null, toString logs the text null.
     */
    private object ErrorLogger : (Throwable?) -> Unit {
        override fun invoke(e: Throwable?) {
            logDebug(e?.message.toString())
        }
    }
}
