package unnamed

import java.text.DateFormatSymbols

/**
 * Month header of the reflexion list; [month] counts from 0 as in java.util.Date.
 */
data class MonthYear(val month: Int, val year: Int) {

    /**
     * Month names come from the default locale; month 0 gives January in English. The first letter
     * is upper-cased because some locales write month names in lower case.
     */
    fun title(): String =
        "${DateFormatSymbols.getInstance().months[month].replaceFirstChar { it.uppercase() }} $year"
}
