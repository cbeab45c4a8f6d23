package horoscope.garrodex.state

import app.billing.model.AnalyticsCallback

internal sealed class GarroDexState : AnalyticsCallback {
    /**
     * A single shared instance that holds no data.
     */
    internal object EmptyState : GarroDexState()
}
