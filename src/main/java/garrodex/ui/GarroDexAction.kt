/*
 * Three actions: the loaded word list, each edit of the search text, and a chosen item's query.
 */
package garrodex.ui

import app.billing.model.ViewIntent

/**
 * Actions GarroDexFragment sends to GarroDexViewModel.
 */
sealed class GarroDexAction : ViewIntent {
    data class OnWordsLoaded(val list: List<String>) : GarroDexAction()
    data class OnSearchQueryChanged(val query: String) : GarroDexAction()
    data class OnItemSelected(val query: String) : GarroDexAction()
}
