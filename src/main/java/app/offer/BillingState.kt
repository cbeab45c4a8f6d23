package app.offer

import app.billing.model.ViewState

/**
 * What SdkOfferViewModel tells the offer screen.
 */
sealed class BillingState : ViewState {

    /**
     * The offered product: price and period ("P3M" gives period 'M', periodCount "3") and its
     * free trial period, with the introductory price split into currency and amount.
     */
    data class BillingDataState(
        val price: String,
        val period: Char,
        val periodCount: String,
        val freePeriod: Char,
        val freePeriodCount: String,
        val freeCurrency: String,
        val freePrice: String
    ) : BillingState()

    /** Buy this product now. */
    data class BillingSendState(val uid: String) : BillingState()

    /** No product (or no billing) for the offer. */
    object EmptyState : BillingState()

    data class PayWallResState(val payWallRes: String?) : BillingState()

    /** Leave for RootActivity; the flag goes on as its IntentModel extra. */
    data class ShowRootActivityState(val intentModel: Boolean) : BillingState()
}
