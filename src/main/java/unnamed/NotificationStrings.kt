package unnamed

import com.drasavel.R

/**
 * Notification strings under the names the code uses.
 */
object NotificationStrings {
    /**
     * The generic title name points at the terco notification title.
     */
    val notification_title = R.string.terco_notification_title
}
