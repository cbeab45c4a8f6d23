package garrodex.ui

import app.billing.model.BillingCallback

/**
 * Actions GarroDexFragment sends to GarroDexViewModel.
 */
sealed class GarroDexAction : BillingCallback {
    data class OnWordsLoaded(val list: List<String>) : GarroDexAction()
    data class OnSearchQueryChanged(val query: String) : GarroDexAction()
    data class OnItemSelected(val query: String) : GarroDexAction()
}
