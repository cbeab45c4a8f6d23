package premium.subscription.ui

import app.billing.model.AnalyticsCallback
import app.widget.settings.PayWallInfo

/**
 * States delivered to handleEvent. PayWallResState carries the PayWallInfo the view renders.
 */
internal sealed class PremiumState : AnalyticsCallback {

    data class PayWallResState(
        val payWallRes: PayWallInfo,

        ): PremiumState()
}
