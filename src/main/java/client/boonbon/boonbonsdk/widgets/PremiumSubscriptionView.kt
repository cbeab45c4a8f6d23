package client.boonbon.boonbonsdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import app.billing.model.SubscriptionListingDetails
import app.prefs.LayoutIds
import app.prefs.ResourceIds
import app.widget.settings.PayWallInfo

/**
 * Body of the premium screen: a close button, the plan cards of a PayWallWidget built from the
 * paywall config, and a send button that passes the selected plan's product id on. The send
 * button stays pending (disabled, spinner shown) until restorePendingButton.
 */
class PremiumSubscriptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var actionClose: (() -> Unit)? = null
    private var actionSend: ((String?) -> Unit)? = null
    private var plans: List<SubscriptionListingDetails> = emptyList()

    init {
        inflate(context, LayoutIds.widget_premium_subscription, this)
        findViewById<View>(ResourceIds.premiumCloseImageView).setOnClickListener {
            actionClose?.invoke()
        }
        findViewById<View>(ResourceIds.premiumSendTextView).setOnClickListener {
            val sku = plans.firstOrNull { it.isSelected }?.sqy
            // Without a selected plan nothing is bought, so the button is not left pending.
            if (sku != null) setPending(true)
            actionSend?.invoke(sku)
        }
    }

    fun setActionClose(action: () -> Unit) {
        actionClose = action
    }

    fun setActionSend(action: (String?) -> Unit) {
        actionSend = action
    }

    fun restorePendingButton() {
        setPending(false)
    }

    /** Builds the plan cards from the config's plan widget and the store's product details. */
    fun render(payWallRes: PayWallInfo) {
        val payWallWidget = findViewById<PayWallWidget>(ResourceIds.premiumPayWallWidget)
        val widgets = payWallRes.components?.firstOrNull() ?: return
        payWallWidget.widgetId = widgets.id
        payWallWidget.setupWidgets(widgets, ::showPlans)
    }

    /** Called with the listing first and again on every card click, which moves the selection. */
    private fun showPlans(list: List<SubscriptionListingDetails>) {
        plans = list
        findViewById<PayWallWidget>(ResourceIds.premiumPayWallWidget).showPlans(list, ::showPlans)
    }

    private fun setPending(pending: Boolean) {
        findViewById<View>(ResourceIds.premiumSendTextView).isEnabled = !pending
        findViewById<View>(ResourceIds.premiumSendProgressBar).visibility =
            if (pending) View.VISIBLE else View.INVISIBLE
    }
}
