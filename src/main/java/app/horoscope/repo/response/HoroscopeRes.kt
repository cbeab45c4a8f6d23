/*
 * Daily horoscope reply that wraps a list of HoroscopeItemResponse sections.
 */
package app.horoscope.repo.response

data class HoroscopeResponse(val response: List<HoroscopeItemResponse>)
