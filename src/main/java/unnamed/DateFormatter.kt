/*
 * Turns a Date or a millisecond timestamp into text. Each call builds a new formatter, so no
 * formatter is shared between calls.
 */
package unnamed

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date parts and dates as text.
 */
object DateFormatter {
    /**
     * These give zero-padded parts in US digits: the fifth day gives 05, the third month gives 03.
     */
    fun formatDay(date: Date): String = SimpleDateFormat("dd", Locale.US).format(date)

    fun formatMonth(date: Date): String = SimpleDateFormat("MM", Locale.US).format(date)

    fun formatYear(date: Date): String = SimpleDateFormat("yyyy", Locale.US).format(date)

    fun format(date: Date): String = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(date)

    fun format(timestamp: Long): String = format(Date(timestamp))
}
