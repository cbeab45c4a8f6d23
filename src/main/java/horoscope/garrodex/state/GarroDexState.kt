package horoscope.garrodex.state

import app.billing.model.BaseState

internal sealed class GarroDexState : BaseState {
    /**
     * A single shared instance that holds no data.
     */
    internal object EmptyState : GarroDexState()
}
