package app.horoscope.repo.remote.response

/**
 * One horoscope text block; type labels content, and no fixed set of types is checked.
 */
data class HoroscopeItemRes constructor(val type: String, val content: String)
