package app.repo

import app.horoscope.model.HoroscopeEntity
import pl.seltatix.data.db.ADatabase

/**
 * The day texts kept in the Room database; every call runs on the caller's thread, which must not
 * be the main one.
 */
class HoroscopeLocalSource(private val db: ADatabase) {

    fun clearAll() = db.horoscopeDao.clear()

    /**
     * Removes the horoscopes dated before the given time in milliseconds.
     */
    fun deleteOlderThan(time: Long) = db.horoscopeDao.deleteOlderThan(time)

    fun loadAll(): List<HoroscopeEntity> = db.horoscopeDao.loadHoroscopes()

    fun saveAll(horoscopes: List<HoroscopeEntity>) = db.horoscopeDao.saveHoroscopes(horoscopes)
}
