/*
 * Immutable description of a sign whose range spans two months, each month having its own start
 * and stop values.
 */
package app.palm.model

data class ZodiacData(val sign: Int,
                      val nameRus: String,
                      val nameId: Int,
                      val iconId: Int,
                      val monthFirst: Int,
                      val monthSecond: Int,
                      val dataStartFirst: Int,
                      val dataStopFirst: Int,
                      val dataStartSecond: Int,
                      val dataStopSecond: Int) {
    /**
     * Uses only the first start and the second stop. For example, 21 with month 3 and 19 with
     * month 4 gives "(21/3 - 19/4)".
     */
    val periodText: String get() = "($dataStartFirst/$monthFirst - $dataStopSecond/$monthSecond)"
}
