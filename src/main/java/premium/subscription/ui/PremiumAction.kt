package premium.subscription.ui

import app.billing.model.BillingCallback

/**
 * CloseAction carries no data, so one object serves every dispatch.
 */
internal sealed class PremiumAction: BillingCallback {
    internal object CloseAction : PremiumAction()
}
