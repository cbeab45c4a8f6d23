package app.offer

import app.billing.model.ViewIntent

/**
 * What the offer screen asks of SdkOfferViewModel.
 */
sealed class OfferIntent : ViewIntent {

    /** The raw paywall JSON the screen was opened with (the "PayWallRes" extra). */
    data class PayWallResIntent(val payWallRes: String?) : OfferIntent()

    /** The buy button; answered with BillingSendState carrying the offered product uid. */
    object EmptyIntent : OfferIntent()

    /** Loads the offer for the product uid the screen was opened with. */
    data class UidIntent(val uid: String) : OfferIntent()
}
