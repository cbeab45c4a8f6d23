/*
 * Holds one formatter per date or amount pattern. Each is built once, on first use of the object,
 * and shared by every caller, including the DateUtils functions. All but serverDateFormat and
 * yearMonthServer follow the default locale at that moment.
 */
package text.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object StringTools {
    /**
     * Allows at most two fraction digits and groups of three, with a comma as the decimal
     * separator and a space between groups. For example, 1234567.891 becomes "1 234 567,89" and
     * 5.0 becomes "5".
     */
    val amountFormat = DecimalFormat(
        "###,###,###.##",
        DecimalFormatSymbols(Locale.getDefault()).apply {
            decimalSeparator = ','
            groupingSeparator = ' '
        })
    val dateSlash = SimpleDateFormat("dd / MM / yyyy", Locale.getDefault())
    val dateTimeSlash = SimpleDateFormat("dd / MM / yyyy HH:mm", Locale.getDefault())
    val dateTimeCompact = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
    val dayMonthAbbrYear = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
    val monthDayYearAbbr = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
    val weekdayDayMonth = SimpleDateFormat("EEEE, d MMM", Locale.getDefault())
    val weekdayDayMonthFull = SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault())
    val dayMonth = SimpleDateFormat("d MMMM", Locale.getDefault())
    val weekday = SimpleDateFormat("E", Locale.getDefault())
    val monthAbbr = SimpleDateFormat("MMM", Locale.getDefault())
    /**
     * LLLL gives the stand-alone month name, the form used without a day.
     */
    val monthFull = SimpleDateFormat("LLLL", Locale.getDefault())
    /**
     * parseStrictDate sets isLenient to false on this instance, and that setting then holds for
     * every later parse through it.
     */
    val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    val dayMonthFullPadded = SimpleDateFormat("dd MMMM", Locale.getDefault())
    val dayMonthDefault = SimpleDateFormat("d MMMM", Locale.getDefault())
    val dayMonthFullDateFormat = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
    /**
     * The English locale keeps the digits in this exchange format independent of the device
     * locale.
     */
    val serverDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    val yearMonthServer = SimpleDateFormat("yyyy-MM", Locale.ENGLISH)
    val monthYearAbbr = SimpleDateFormat("MMM yyyy", Locale.getDefault())
    val dotDateDefault = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    val dayMonthTime = SimpleDateFormat("d MMMM HH:mm", Locale.getDefault())
    val timeOfDay = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * ".000000Z" is quoted literal text, so fractional seconds are always written as zeros. The
     * time is written in UTC, as the "Z" says.
     */
    val isoUtcTimestamp = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'.000000Z'", Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * Unlike isoUtcTimestamp, this uses the device's default time zone.
     */
    val dateTimeServer = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
}
