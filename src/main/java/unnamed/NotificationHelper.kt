package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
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
         * Unmatched routes give Default. PLAN, SUB_PLAN, NOVENA, PRAY and TERCO need a non-null
         * contentName, or the !! throws NullPointerException.
         */
        fun resolveDestination(type: String, contentName: String?, subscribed: Boolean): NotificationContentType {
            var destination: NotificationContentType = NotificationContentType.Default.instance
            val route: String = type

            if (route == Screen.REMEMBER.route) {
                destination = NotificationContentType.Remember.instance
            } else if (route == Screen.SAINT.route) {
                destination = NotificationContentType.Saint.instance
            } else if (route == Screen.PLAN.route) {
                destination = NotificationContentType.Plan(contentName!!)
            } else if (route == Screen.SUB_PLAN.route) {
                destination = NotificationContentType.SubPlan(contentName!!)
            } else if (route == Screen.NOVENA.route) {
                destination = NotificationContentType.Novena(contentName!!)
            } else if (route == Screen.PRAY.route) {
                destination = NotificationContentType.Pray(contentName!!)
            } else if (route == Screen.SUBSCRIBE.route) {
                // Users who are already subscribed go to Default rather than the subscribe screen.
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

        fun buildNotification(
            message: String,
            helper: NotificationHelper,
            title: String,
            type: String,
            contentName: String,
            subscribed: Boolean
        ): Notification {
            val notificationBuilder = n61.e(helper.appContext, helper.notificationChannels.sanctusChannel)
            val notification = notificationBuilder.f(true)
                .q(R.drawable.ic_push_notification)
                .h(helper.appContext.resources.getColor(R.color.colorPrimary))
                .k(title)
                .j(message)
                .i(helper.createContentIntent(type, contentName, subscribed))
                .s(n61.c().h(message))
                .b()
            return notification
        }

    }

    override fun write(title: String, message: String, type: String, contentName: String) {
        // When the key is unset, notifications default to on and sound to off.
        val enablerNotifications: Boolean = appPref.getBoolean(PrefKeys.notificationsKey(), true)
        val playSound: Boolean = appPref.getBoolean(PrefKeys.soundKey(), false)
        if (enablerNotifications) {
            // 0 until 9999 gives 0..9998, offset to 30000..39998. Each notification gets a new
            // random id so it rarely replaces an earlier one, but two ids can still collide.
            val id = NotificationId.OffsetNotificationId((0 until 9999).random())
            val notification = buildNotification(message, this, title, type, contentName, playSound)
            notificationManager.notify(id.id, notification)
        }
    }

    private fun createContentIntent(type: String, contentName: String, subscribed: Boolean): PendingIntent {

        val destination: NotificationContentType = resolveDestination(type, contentName, subscribed)
        // CLEAR_TOP removes any activities above an existing SplashActivity instead of stacking a
        // new one on top.
        val intent = SplashActivity.createIntent(appContext, destination).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        return PendingIntent.getActivity(
                appContext, 0, intent, PendingIntent.FLAG_ONE_SHOT)
    }
}
