/*
 * Gives callers one entry point to three sources that it builds from the injected dependencies: a
 * remote source for network calls, a preferences store for counters, flags and the profile, and a
 * database cache of HoroscopeEntity rows. Each public member passes exactly one call through to
 * one of these sources and adds no logic of its own. Callers therefore never build or hold the
 * sources themselves.
 */
package app.horoscope.repo

import app.horoscope.model.HoroscopeEntity
import app.horoscope.repo.remote.HoroscopeApi
import app.horoscope.repo.request.PalmReaderRequest
import app.horoscope.repo.response.GarrodexResponse
import app.palm.model.PalmPrefsReader
import app.repo.HoroscopeLocalSource
import app.horoscope.repo.source.HoroscopeRemoteSource
import app.repo.PreferencesStore
import client.boonbon.boonbonsdk.InAppLab
import app.prefs.AppPreferences
import kotlinx.coroutines.Deferred
import pl.seltatix.data.db.ADatabase
import retrofit2.http.Body

class HoroscopeRepository(
        private val api: HoroscopeApi,
        val prefs: AppPreferences,
        private val inAppLab: InAppLab,
        private val db: ADatabase
) {
    /**
     * Each source is created once for each repository and reused by every call; prefs goes to both
     * the remote source and the store.
     */
    private val remoteSource = HoroscopeRemoteSource(api, prefs)
    private val settings = PreferencesStore(prefs)
    private val cache = HoroscopeLocalSource(db)

    fun incrementHoroscopePageCounter() = settings.incrementHoroscopePageCounter()
    fun resetHoroscopePageCounter() = settings.resetHoroscopePageCounter()
    fun clearCache() = cache.clearAll()
    fun deleteHoroscopesOlderThan(time: Long) = cache.deleteOlderThan(time)

    fun getGarrodex(word: String): Deferred<GarrodexResponse> = remoteSource.fetchGarrodex(word)
    fun getHoroscope(dateSign: String, sign: Int) = remoteSource.fetchDailyHoroscope(dateSign, sign)
    fun getCompatibility(sign1: Int, sign2: Int) = remoteSource.fetchCompatibility(sign1, sign2)
    fun getCachedHoroscopes() : List<HoroscopeEntity> = cache.loadAll()
    fun getPalmReading(@Body request: PalmReaderRequest) = remoteSource.fetchPalmReading(request)
    /**
     * This is a getter, so it calls getProfile on every access and keeps no copy in the
     * repository.
     */
    val settingsState: PalmPrefsReader get() = settings.getProfile()

    fun cacheHoroscopes(horoscopes: List<HoroscopeEntity>)
            = cache.saveAll(horoscopes)

    fun isNotificationsEnabled(): Boolean = settings.isNotificationEnabled()
    fun isProfileComplete(): Boolean = settings.isProfileComplete()
    fun setSoundEnabled(enable: Boolean) = settings.setNotificationEnabled(enable)
}
