package app.horoscope.cache

import app.horoscope.model.HoroscopeEntity

/**
 * Holds fetched horoscopes. setTimestamp records when the last fetch happened.
 */
interface HoroscopeCache {
    fun setTimestamp(lastFetch: Long)
    fun saveHoroscopes(horoscopes: List<HoroscopeEntity>)
    fun loadHoroscopes(): List<HoroscopeEntity>
    fun clear()
}
