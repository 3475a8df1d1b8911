/*
 * Posts a liturgy reminder notification on the channel from NotificationChannels, using the
 * localized string as title, text and expanded text; tapping it launches the Intent from the
 * injected IntentFactory.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.drasavel.R
import unnamed.KoinComponent
import org.koin.core.component.inject

class LiturgyNotifier(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val notificationChannels: NotificationChannels,
) : NotificationService, KoinComponent {

    /**
     * Koin's inject delegate resolves the factory lazily, on the first notification built.
     */
    private val intentFactory: IntentFactory by inject()

    override fun showReminder() {
        // The id is random in 0 to 9998, so reminders usually stack, but a repeated id replaces
        // the earlier notification.
        val notification: NotificationContentType = NotificationContentType.Custom((0 until 9999).random())
        val text = context.getString(Strings.liturgy)
        notificationManager.notify(notification.id, buildNotification(text))
    }

    private fun buildNotification(textMessage: String): Notification {
        return NotificationCompat
            .Builder(context, notificationChannels.TERCO_CHANNEL)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(textMessage)
            .setContentText(textMessage)
            .setContentIntent(createPendingIntent())
            .setStyle(NotificationCompat.BigTextStyle().bigText(textMessage))
            .build()
    }

    private fun createPendingIntent(): PendingIntent {
        val intent = intentFactory.createNotificationIntent(context)
        // Request code 0 with FLAG_UPDATE_CURRENT makes all reminders share one PendingIntent
        // whose extras follow the newest Intent; FLAG_IMMUTABLE is required from Android 12.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
