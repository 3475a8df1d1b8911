/*
 * Posts a tappable notification for each title and message written to it, unless notifications are
 * turned off in preferences. write reads the enabled flag and subscription state, draws a random
 * id and asks the companion's buildNotification for the notification. That builder gets its tap
 * action from createContentIntent, which maps the type string to a NotificationContentType through
 * resolveDestination and wraps a SplashActivity intent for it. Subscription state changes only the
 * subscribe route.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.drasavel.R
import com.drasavel.feature.splash.SplashActivity

class NotificationHelper(
    private val appContext: Context,
    private val notificationManager: NotificationManager,
    private val notificationChannels: NotificationChannels,
    private val appPref: AppPreferences
) : TextSink {


    companion object {

        /**
         * Checks the route strings in order and keeps the first match; any type matching no route
         * yields Default.
         */
        fun resolveDestination(type: String, contentName: String?, subscribed: Boolean): NotificationContentType {
            var destination: NotificationContentType = NotificationContentType.Default.instance
            val route: String = type

            if (route == Screen.REMEMBER.route) {
                destination = NotificationContentType.Remember.instance
            } else if (route == Screen.SAINT.route) {
                destination = NotificationContentType.Saint.instance
            } else if (route == Screen.PLAN.route) {
                // Plan, SubPlan, Novena, Pray and Terco need contentName and throw
                // NullPointerException if it is null; the other routes ignore it.
                destination = NotificationContentType.Plan(contentName!!)
            } else if (route == Screen.SUB_PLAN.route) {
                destination = NotificationContentType.SubPlan(contentName!!)
            } else if (route == Screen.NOVENA.route) {
                destination = NotificationContentType.Novena(contentName!!)
            } else if (route == Screen.PRAY.route) {
                destination = NotificationContentType.Pray(contentName!!)
            } else if (route == Screen.SUBSCRIBE.route) {
                // Subscribers are sent to the default screen instead of the subscribe page.
                destination = if (subscribed) {
                    NotificationContentType.Default.instance
                } else {
                    NotificationContentType.Subscribe.instance
                }
            } else if (route == Screen.TERCO.route) {
                destination = NotificationContentType.Terco(contentName!!)
            }
            return destination
        }

        /**
         * Lives in the companion yet reaches the helper's private context, channels and
         * createContentIntent through the helper argument.
         */
        fun buildNotification(
            message: String,
            helper: NotificationHelper,
            title: String,
            type: String,
            contentName: String,
            subscribed: Boolean
        ): Notification {
            val notificationBuilder = NotificationCompat.Builder(helper.appContext, helper.notificationChannels.SANCTUS_CHANNEL)
            // Auto-cancel removes the notification once tapped; BigTextStyle shows the whole
            // message when expanded, beyond the collapsed text line.
            val notification = notificationBuilder.setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_push_notification)
                .setColor(helper.appContext.resources.getColor(R.color.colorPrimary))
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(helper.createContentIntent(type, contentName, subscribed))
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .build()
            return notification
        }

    }

    override fun write(title: String, message: String, type: String, contentName: String) {
        // When the keys are unset, notifications default to on and the user to not subscribed.
        val enablerNotifications: Boolean = appPref.getBoolean(PrefKeys.notificationsKey(), true)
        val subscribed: Boolean = appPref.getBoolean(PrefKeys.subscription, false)
        if (enablerNotifications) {
            // Draws 0 to 9998, which OffsetNotificationId wraps modulo 30000 and shifts by 30000,
            // so 4321 becomes 34321; ids land in 30000 to 39998.
            val id = NotificationId.OffsetNotificationId((0 until 9999).random())
            val notification = buildNotification(message, this, title, type, contentName, subscribed)
            notificationManager.notify(id.id, notification)
        }
    }

    private fun createContentIntent(type: String, contentName: String, subscribed: Boolean): PendingIntent {

        val destination: NotificationContentType = resolveDestination(type, contentName, subscribed)
        // If SplashActivity is already in the task, CLEAR_TOP closes the activities above it
        // before delivering this intent.
        val intent = SplashActivity.createIntent(appContext, destination).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        // A random request code gives each notification its own, with its own destination.
        return PendingIntent.getActivity(
                appContext, (0 until 999_999_999).random(), intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
    }
}
