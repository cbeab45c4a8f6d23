/*
 * Parses and formats dates through the shared formatters in StringTools. Parse failures become 0L
 * or null, and null dates become an empty string.
 */
package text.util

import java.util.Date

fun parseServerTimeMillis(value: String): Long = try {
    StringTools.serverDateFormat.parse(value)?.time ?: 0L
} catch (e: Exception) {
    0L
}

fun String.parseDayMonthFullDate(): Date? = try {
    StringTools.dayMonthFullDateFormat.parse(this)
} catch (e: Exception) {
    null
}

/**
 * With leniency off, out-of-range fields such as day 32 return null instead of rolling over. The
 * shared formatter keeps this setting afterwards.
 */
fun String.parseStrictDate(): Date? = try {
    StringTools.simpleDateFormat.isLenient = false
    StringTools.simpleDateFormat.parse(this)
} catch (e: Exception) {
    null
}

fun formatServerDate(date: Date?): String = if (date == null) "" else StringTools.serverDateFormat.format(date)

fun Date?.formatSimpleDate(): String = if (this == null) "" else StringTools.simpleDateFormat.format(this)

fun Date?.formatDayMonthFullDate(): String =
    if (this == null) "" else StringTools.dayMonthFullDateFormat.format(this)
