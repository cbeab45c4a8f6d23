/*
 * Intents from the horoscope home screen for premium flows and day page selection.
 */
package horoscope.home

import app.billing.model.ViewIntent

internal sealed class HoroscopeIntent : ViewIntent {
    object PremiumIntent : HoroscopeIntent()
    object PremiumDialogIntent : HoroscopeIntent()
    data class OnPosition(val position: Int) : HoroscopeIntent()
}
