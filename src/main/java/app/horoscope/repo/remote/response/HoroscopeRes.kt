package app.horoscope.repo.remote.response

/**
 * Top-level horoscope body, returned by both HoroscopeApi and LegacyHoroscopeApi.
 */
data class HoroscopeRes(val response: List<HoroscopeItemRes>)
