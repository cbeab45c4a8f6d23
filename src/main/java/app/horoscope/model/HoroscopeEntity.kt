/*
 * Immutable value with two strings, a Long timestamp, an Int sign and a list of DateList entries.
 */
package app.horoscope.model

data class HoroscopeEntity(val dateSign: String,
                           val dateTime: Long,
                           val date: String,
                           val sign: Int,
                           val dateList: List<DateList>) {

}
