/*
 * Declares the Retrofit endpoints for the daily horoscope, compatibility, the garrodex lookup and
 * palm reading. Each returns an RxJava Single that emits one parsed response or an error. Palm
 * reading sends its request as the body of a POST, and the others are GETs with query parameters.
 */
package app.horoscope.repo.remote

import app.horoscope.repo.request.PalmReaderRequest
import app.horoscope.repo.response.CompatibilityResponse
import app.horoscope.repo.response.GarrodexResponse
import app.horoscope.repo.response.HoroscopeResponse
import app.horoscope.repo.response.PalmReaderResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HoroscopeApi {
    @POST("horoscope/palmreader")
    fun postPalmReader(@Body request: PalmReaderRequest): Single<PalmReaderResponse>

    /**
     * The premium value is a nullable Int, and Retrofit leaves out a query parameter whose value
     * is null.
     */
    @GET("horoscope")
    fun getHoroscope(@Query("date") date: String
                        , @Query("sign") sign : Int
                        , @Query("premium") debug: Int?): Single<HoroscopeResponse>

    @GET("horoscope/compatibility")
    fun getCompatibility(@Query("sign1") sign1: Int
                             , @Query("sign2") sign2: Int): Single<CompatibilityResponse>

    @GET("horoscope/garrodex")
    fun getGarrodex(@Query("word") word: String): Single<GarrodexResponse>
}
