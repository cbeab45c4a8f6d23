/*
 * Premium subscription screen backed by a shared view model. initViews stores the close target
 * from the arguments and wires close and purchase callbacks on PremiumSubscriptionView. Both the
 * close button and the back key dispatch CloseAction. A PayWallResState is rendered into the view,
 * and a progressVisible change to false restores the pending button.
 */
package premium.subscription.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.resources2.ViewIds
import app.horoscope.databinding.PremiumSubscriptionBinding
import app.horoscope.ui.BaseDualSharedFragment
import client.boonbon.boonbonsdk.widgets.PremiumSubscriptionView
import app.billing.model.ViewState
import pl.seltatix.R
import pl.seltatix.ui.root.RootActivity
import pl.seltatix.ui.screens.subscriptions.PremiumSubscriptionViewModel

/**
 * Premium subscription screen with a shared view model. The bottom menu is hidden only while the
 * fragment is started.
 */
class PremiumSubscriptionFragment : BaseDualSharedFragment<PremiumSubscriptionViewModel, PremiumSubscriptionBinding>() {

    private var layoutResId = R.layout.fragment_premium_subscription

    companion object {
        /**
         * The int is stored under the "isToHome" key and read back in initViews as premiumCloseTarget.
         */
        fun newInstance(isToHome: Int) =
            PremiumSubscriptionFragment().apply {
                arguments = bundleOf("isToHome" to isToHome)
            }
    }

    override fun onStart() {
        super.onStart()
        (requireActivity() as RootActivity).setBottomMenuVisible(false)
    }

    override fun onStop() {
        (requireActivity() as RootActivity).setBottomMenuVisible(true)
        super.onStop()
    }

    override fun getLayoutId() = layoutResId

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Without arguments, premiumCloseTarget falls back to -1.
        sharedViewModel.premiumCloseTarget = arguments?.getInt("isToHome") ?: -1
        // The lookup uses the fragment's own view, which must already be set when initViews runs.
        this.view?.findViewById<PremiumSubscriptionView>(ViewIds.premiumSubscriptionView)!!.run {
            setActionClose {
               dispatchIntent(PremiumAction.CloseAction)
            }

            // A null sku is ignored; any other sku starts a purchase from the host activity.
            setActionSend { sku: String? ->
                sku?.run {
                    inAppLab.purchaseProduct(requireActivity(), sku)
                }
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The observer is bound to the fragment's lifecycle, and null values are skipped.
        sharedViewModel.progressVisible.observe(this) {
            it?.run {
                onPremiumStateChanged(it)
            }
        }
    }

    private fun onPremiumStateChanged(enable: Boolean) {
        // Only false acts here, putting the purchase button back after progress ends; true is
        // ignored.
        if (!enable) {
            view?.findViewById<PremiumSubscriptionView>(ViewIds.premiumSubscriptionView)!!.restorePendingButton()
        }
    }

    override fun handleBackPressed(): Boolean {
        dispatchIntent(PremiumAction.CloseAction)
        // Returning true marks the back press as handled.
        return true
    }

    override fun createInitialViewModel() = createViewModel(PremiumSubscriptionViewModel::class.java)

    override fun handleEvent(state: ViewState) {
        when (state) {
            is PremiumState.PayWallResState -> view?.findViewById<PremiumSubscriptionView>(ViewIds.premiumSubscriptionView)!!.render(state.payWallRes)
            else ->return
        }
    }
}
