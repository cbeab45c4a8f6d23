/*
 * Intent that carries the GenderData the user picked in the gender widget to the view model.
 */
package onboarding.gender

import app.palm.model.GenderData
import app.billing.model.ViewIntent

sealed class GenderAction : ViewIntent {

    data class OnGender(
        val genderData: GenderData
    ) : GenderAction()
}
