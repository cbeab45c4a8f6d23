package app.horoscope.repo.response

/**
 * Dream-book meaning of one word; content is null when the word has no entry.
 */
data class GarrodexResponse(val content: String?)
