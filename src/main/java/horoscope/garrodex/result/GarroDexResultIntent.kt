package horoscope.garrodex.result

import app.billing.model.BillingCallback

internal sealed class GarroDexResultIntent : BillingCallback {
    /**
     * Carries the pattern taken from the fragment arguments.
     */
    data class GarroDexResultPatternIntent(val pattern: String) : GarroDexResultIntent()
}
