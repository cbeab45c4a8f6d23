package app.horoscope.cache

import app.horoscope.model.HoroscopeEntity

/**
 * Holds fetched horoscopes. deleteOlderThan removes the ones dated before lastFetch.
 */
interface HoroscopeCache {
    fun deleteOlderThan(lastFetch: Long)
    fun saveHoroscopes(horoscopes: List<HoroscopeEntity>)
    fun loadHoroscopes(): List<HoroscopeEntity>
    fun clear()
}
