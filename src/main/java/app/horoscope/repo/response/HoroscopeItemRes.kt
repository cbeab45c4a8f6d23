/*
 * One horoscope section, made of a type label and its text content.
 */
package app.horoscope.repo.response

data class HoroscopeItemResponse constructor(val type: String, val content: String)
