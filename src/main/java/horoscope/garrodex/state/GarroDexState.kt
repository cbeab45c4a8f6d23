/*
 * View state that has only one case, a data-less empty state.
 */
package horoscope.garrodex.state

import app.billing.model.ViewState

internal sealed class GarroDexState : ViewState {
    internal object EmptyState : GarroDexState()
}
