/*
 * A notification is dismissed, hidden, or shown with content of a given NotificationContentType.
 */
package unnamed

sealed class NotificationState {
    object Dismissed : NotificationState()
    data class NotificationData(val notificationContentType: NotificationContentType) : NotificationState()
    object Hidden : NotificationState()
}
