package horoscope.garrodex.result

import app.billing.model.BaseState

internal sealed class GarroDexResultState : BaseState {
     /**
      * result fills the title view and content fills the body text.
      */
     data class GarroDexResultServers(val result: String, val content: String) : GarroDexResultState()
}
