package horoscope.garrodex.result

import app.billing.model.BaseIntent

internal sealed class GarroDexResultIntent : BaseIntent {
    /**
     * Carries the pattern taken from the fragment arguments.
     */
    data class GarroDexResultPatternIntent(val pattern: String) : GarroDexResultIntent()
}
