/*
 * Immutable pair of two strings, type and content, compared by value.
 */
package app.horoscope.model

data class DateList(val type: String, val content: String)
