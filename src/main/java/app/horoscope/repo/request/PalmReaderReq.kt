/*
 * Request body for palm reading: four integer lists, one each for heart, head, life and fate.
 */
package app.horoscope.repo.request

data class PalmReaderRequest constructor(private val heart: List<Int>
                                         , private val head: List<Int>
                                         , private val life: List<Int>
                                         , private val fate: List<Int>)
