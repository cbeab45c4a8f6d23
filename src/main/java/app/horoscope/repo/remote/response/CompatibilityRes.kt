package app.horoscope.repo.remote.response

/**
 * Top-level compatibility body; every item arrives in the response list.
 */
data class CompatibilityRes(val response: List<CompatibilityItemRes>)
