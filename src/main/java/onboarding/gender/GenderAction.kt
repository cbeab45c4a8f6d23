package onboarding.gender

import app.palm.model.GenderData
import app.billing.model.BillingCallback

sealed class GenderAction : BillingCallback {

    /**
     * Dispatched once for each pick made in the gender widget.
     */
    data class OnGender(
        val genderData: GenderData
    ) : GenderAction()
}
