/*
 * State the premium screen renders: paywall info wrapped in PayWallResState.
 */
package premium.subscription.ui

import app.billing.model.ViewState
import app.widget.settings.PayWallInfo

internal sealed class PremiumState : ViewState {

    data class PayWallResState(
        val payWallRes: PayWallInfo,

        ): PremiumState()
}
