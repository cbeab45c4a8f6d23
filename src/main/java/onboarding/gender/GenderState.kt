/*
 * State that holds the GenderData the gender screen binds into its GenderWidget.
 */
package onboarding.gender

import app.palm.model.GenderData
import app.billing.model.ViewState

sealed class GenderState : ViewState {

    data class AuthGenderPairState(
        val pair: GenderData
    ) : GenderState()
}
