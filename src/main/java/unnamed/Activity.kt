package unnamed

import java.util.Date

/**
 * One journey activity as the screens use it: its names, type, date and day.
 */
class Activity(val description: String, val type: String, val date: Date, val day: Int)
