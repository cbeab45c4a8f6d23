/*
 * Intents the name screen sends: skip, back, and the latest text of the name field after each
 * change.
 */
package onboarding.name

import app.billing.model.ViewIntent

sealed class NameAction : ViewIntent {

    object SkipClick : NameAction()
    object BackClick : NameAction()

    data class OnAfterTextChanged(
        val text: String
    ) : NameAction()
}
