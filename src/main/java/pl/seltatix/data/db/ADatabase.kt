package pl.seltatix.data.db

import androidx.room.RoomDatabase
import app.horoscope.cache.HoroscopeCache

/**
 * Room generates the implementation of this class, including the horoscopeDao accessor.
 */
abstract class ADatabase : RoomDatabase() {
    abstract val horoscopeDao: HoroscopeCache
}
