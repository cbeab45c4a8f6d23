package app.horoscope.intent

import app.billing.model.ViewState

/**
 * Every state can also be passed where an ViewState is expected.
 */
sealed class ActivityState:ViewState {
    data class ShowRootActivityState(val isAuthorized: Boolean):ActivityState()
    /**
     * Unlike PreloadDataIntent, this requires a non-null uid; the paywall stays optional.
     */
    data class ShowOfferActivityState(val uid:String,val payWall: String?):ActivityState()

}
