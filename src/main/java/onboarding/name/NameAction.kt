package onboarding.name

import app.billing.model.BillingCallback

sealed class NameAction : BillingCallback {

    object SkipClick : NameAction()
    object BackClick : NameAction()

    /**
     * Sent for each change to the name field's text.
     */
    data class OnAfterTextChanged(
        val text: String
    ) : NameAction()
}
