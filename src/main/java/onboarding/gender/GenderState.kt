package onboarding.gender

import app.palm.model.GenderData
import app.billing.model.AnalyticsCallback

sealed class GenderState : AnalyticsCallback {

    /**
     * handleEvent binds this pair to the gender widget.
     */
    data class AuthGenderPairState(
        val pair: GenderData
    ) : GenderState()
}
