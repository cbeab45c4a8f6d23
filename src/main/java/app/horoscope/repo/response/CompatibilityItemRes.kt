/*
 * One compatibility entry, made of a type label, its text and an integer value.
 */
package app.horoscope.repo.response

data class CompatibilityItemRes(val type: String, val content: String, val value: Int)
