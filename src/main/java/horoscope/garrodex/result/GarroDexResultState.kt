/*
 * State with the title text (result) and body text (content) for the result fragment.
 */
package horoscope.garrodex.result

import app.billing.model.ViewState

internal sealed class GarroDexResultState : ViewState {
     data class GarroDexResultServers(val result: String, val content: String) : GarroDexResultState()
}
