package app.horoscope.intent

import app.billing.model.ViewIntent

/**
 * Every intent can also be passed where a ViewIntent is expected.
 */
sealed class PreloadIntent : ViewIntent {
    /**
     * Both the uid and the paywall may be null at preload time.
     */
    data class PreloadDataIntent(val uid: String?,val payWall:String?) : PreloadIntent()

}
