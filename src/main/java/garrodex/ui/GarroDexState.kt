/*
 * These are the states GarroDexFragment.handleEvent renders: the word list to show, and whether
 * the search close icon is visible.
 */
package garrodex.ui

import app.billing.model.ViewState

sealed class GarroDexState : ViewState {

    data class DreamBooks(
        val list: List<String>
    ) : GarroDexState()

    data class GarroDexSearchCloseImageView(
        val isShow: Boolean
    ) : GarroDexState()
}
