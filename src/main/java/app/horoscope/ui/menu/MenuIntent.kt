package app.horoscope.ui.menu

import app.billing.model.BillingCallback

sealed class MenuIntent : BillingCallback {
    /**
     * Back and close carry no data, so single objects are enough.
     */
    object BackMenuIntent : MenuIntent()
    object CloseMenuIntent : MenuIntent()
    /**
     * Selection is the only intent that needs a value, its position.
     */
    data class SelectItemMenuIntent(val position: Int) : MenuIntent()
}
