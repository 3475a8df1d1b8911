package unnamed

import java.util.Date

/**
 * Immutable record of an activity with count, names, type, date and duration.
 */
class ActivityEntry(val activityCount: Int, val activityNames: String, val type: String, val date: Date, val duration: Int) {
}
