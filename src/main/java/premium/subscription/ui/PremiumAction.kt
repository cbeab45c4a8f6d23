/*
 * Intents the premium screen sends; closing is the only one.
 */
package premium.subscription.ui

import app.billing.model.ViewIntent

internal sealed class PremiumAction: ViewIntent {
    internal object CloseAction : PremiumAction()
}
