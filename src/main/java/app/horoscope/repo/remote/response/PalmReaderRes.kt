package app.horoscope.repo.remote.response

/**
 * Uses the same four names as PalmReaderReq, but each holds a list of strings.
 */
data class PalmReaderRes(val heart: List<String>
                                          , val head: List<String>
                                          , val life: List<String>
                                          , val fate: List<String>)
