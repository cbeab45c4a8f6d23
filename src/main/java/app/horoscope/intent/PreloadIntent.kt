package app.horoscope.intent

import app.billing.model.BillingCallback

/**
 * Every intent can also be passed where a BillingCallback is expected.
 */
sealed class PreloadIntent : BillingCallback {
    /**
     * Both the uid and the paywall may be null at preload time.
     */
    data class PreloadDataIntent(val uid: String?,val payWall:String?) : PreloadIntent()

}
