package app.offer

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.billing.model.ViewState
import app.ui.base.SdkBaseActivity
import client.boonbon.boonbonsdk.offer.SdkOfferViewModel
import pl.seltatix.R
import pl.seltatix.data.models.Const

/**
 * The offer screen opened from a push: shows the price, period and free trial of the product
 * named by the "uid" extra, or the empty state when there is none; the buy button starts its
 * purchase, and a completed purchase leaves for RootActivity through showRootActivity.
 */
abstract class BaseOfferActivity : SdkBaseActivity<SdkOfferViewModel, ViewDataBinding>() {

    override val layoutId: Int = R.layout.activity_offer

    abstract fun showRootActivity(intentModel: Boolean)

    override fun createInitialViewModel() = createViewModel(SdkOfferViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.offerBuyButton).setOnClickListener {
            dispatchIntent(OfferIntent.EmptyIntent)
        }
        // A missing uid names no product, so the view model answers with the empty state.
        dispatchIntent(OfferIntent.UidIntent(intent.getStringExtra(Const.KEY_LINK) ?: ""))
    }

    override fun handleEvent(appIntent: ViewState) {
        when (appIntent) {
            is BillingState.BillingDataState -> showOffer(appIntent)
            is BillingState.EmptyState -> showEmpty()
            is BillingState.BillingSendState -> inAppLab.purchaseProduct(this, appIntent.uid)
            is BillingState.ShowRootActivityState -> showRootActivity(appIntent.intentModel)
        }
    }

    private fun showOffer(state: BillingState.BillingDataState) {
        findViewById<TextView>(R.id.offerPriceTextView).text =
            "${state.price} / ${state.periodCount} ${getPeriodLabel(state.period)}"
        findViewById<TextView>(R.id.offerTrialTextView).text = getString(
            R.string.pay_wall_trial_period,
            "${state.freePeriodCount}-${getPeriodLabel(state.freePeriod)}"
        )
        findViewById<View>(R.id.offerEmptyLayout).visibility = View.GONE
        findViewById<View>(R.id.offerContentLayout).visibility = View.VISIBLE
    }

    private fun showEmpty() {
        findViewById<View>(R.id.offerContentLayout).visibility = View.GONE
        findViewById<View>(R.id.offerEmptyLayout).visibility = View.VISIBLE
    }

    private fun getPeriodLabel(period: Char): String = when (period) {
        'D' -> getString(R.string.pay_wall_day)
        'W' -> getString(R.string.pay_wall_week)
        'M' -> getString(R.string.pay_wall_month)
        'Y' -> getString(R.string.pay_wall_year)
        else -> ""
    }
}
