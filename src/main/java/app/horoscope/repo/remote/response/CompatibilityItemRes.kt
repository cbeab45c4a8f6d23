package app.horoscope.repo.remote.response

/**
 * One compatibility entry; value is an Int that is not range-checked here.
 */
data class CompatibilityItemRes(val type: String, val content: String, val value: Int)
