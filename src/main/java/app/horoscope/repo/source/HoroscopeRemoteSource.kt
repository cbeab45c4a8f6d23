package app.horoscope.repo.source

import app.horoscope.repo.remote.HoroscopeApi
import app.horoscope.repo.request.PalmReaderRequest
import app.prefs.AppPreferences
import io.reactivex.Single
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Starts each HoroscopeApi call at once and hands its Single result over as a Deferred, which
 * completes with the body or fails with the call's error.
 */
class HoroscopeRemoteSource(private val api: HoroscopeApi, private val prefs: AppPreferences) {

    fun fetchGarrodex(word: String) = api.getGarrodex(word).toDeferred()

    /**
     * The premium texts are asked for only while the raised accuracy level is on.
     */
    fun fetchDailyHoroscope(date: String, sign: Int) =
        api.getHoroscope(date, sign, if (prefs.isAccuracyLevelPremium()) 1 else null).toDeferred()

    fun fetchCompatibility(sign1: Int, sign2: Int) = api.getCompatibility(sign1, sign2).toDeferred()

    fun fetchPalmReading(request: PalmReaderRequest) = api.postPalmReader(request).toDeferred()

    private fun <T> Single<T>.toDeferred(): Deferred<T> {
        val deferred = CompletableDeferred<T>()
        subscribe({ deferred.complete(it) }, { deferred.completeExceptionally(it) })
        return deferred
    }
}
