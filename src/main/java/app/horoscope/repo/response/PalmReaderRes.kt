package app.horoscope.repo.response

/**
 * Uses the same four names as PalmReaderRequest, but each holds a list of strings.
 */
data class PalmReaderResponse(val heart: List<String>
                                          , val head: List<String>
                                          , val life: List<String>
                                          , val fate: List<String>)
