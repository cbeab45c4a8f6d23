package onboarding.name

import app.billing.model.AnalyticsCallback

sealed class NameViewState : AnalyticsCallback {

    /**
     * Handled by setting this text into the name field.
     */
    data class NameTextState(
        val text: String
    ) : NameViewState()
}
