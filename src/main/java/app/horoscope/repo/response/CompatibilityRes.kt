/*
 * Compatibility reply that wraps a list of CompatibilityItemRes entries.
 */
package app.horoscope.repo.response

data class CompatibilityResponse(val response: List<CompatibilityItemRes>)
