/*
 * Daily horoscope GET as a Retrofit Call that the caller runs itself; it sends no premium
 * parameter.
 */
package app.horoscope.repo.remote

import app.horoscope.repo.response.HoroscopeResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface LegacyHoroscopeApi {
    @GET("horoscope")
    fun getHoroscopeAsync(@Query("date") date: String
                             , @Query("sign") sign : Int): Call<HoroscopeResponse>
}
