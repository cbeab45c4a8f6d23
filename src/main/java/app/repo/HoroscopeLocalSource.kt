package app.repo

import app.horoscope.model.HoroscopeEntity
import pl.seltatix.data.db.ADatabase

/**
 * The day texts kept in the Room database; every call runs on the caller's thread, which must not
 * be the main one.
 */
class HoroscopeLocalSource(private val db: ADatabase) {

    fun clearAll() = db.profileDao.clear()

    /**
     * Removes the horoscopes dated before the given time in milliseconds.
     */
    fun deleteOlderThan(time: Long) = db.profileDao.deleteOlderThan(time)

    fun loadAll(): List<HoroscopeEntity> = db.profileDao.loadHoroscopes()

    fun saveAll(horoscopes: List<HoroscopeEntity>) = db.profileDao.saveHoroscopes(horoscopes)
}
