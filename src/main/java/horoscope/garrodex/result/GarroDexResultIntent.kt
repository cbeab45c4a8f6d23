/*
 * Intent carrying the pattern string that the result fragment read from its arguments.
 */
package horoscope.garrodex.result

import app.billing.model.ViewIntent

internal sealed class GarroDexResultIntent : ViewIntent {
    data class GarroDexResultPatternIntent(val pattern: String) : GarroDexResultIntent()
}
