/*
 * State carrying text that the view model wants shown in the name field.
 */
package onboarding.name

import app.billing.model.ViewState

sealed class NameViewState : ViewState {

    data class NameTextState(
        val text: String
    ) : NameViewState()
}
