package unnamed

import com.drasavel.R

/**
 * Notification icon ids under the names the code uses.
 */
object NotificationIcons {
    /**
     * Notifications use the devotions icon under this generic name.
     */
    val ic_notification = R.drawable.ic_notification_devotions
}
