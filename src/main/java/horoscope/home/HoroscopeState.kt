/*
 * States for the horoscope home screen: loaded day data with their titles and per-day horoscope
 * items, or a flag that shows or hides the progress indicator.
 */
package horoscope.home

import app.billing.model.ViewState
import app.horoscope.repo.response.HoroscopeItemResponse

internal sealed class HoroscopeState : ViewState {
    data class HoroscopeDataState(val calendars: List<String>,
                                  val dates: List<String>,
                                  val datesTitle: List<String>,
                                  val horoscopeResults: List<List<HoroscopeItemResponse>>) :
        HoroscopeState()
    data class ProgressState(val isShow: Boolean) : HoroscopeState()
}
