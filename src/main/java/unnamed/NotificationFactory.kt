/*
 * Posts a novena reminder notification once a reminder is set. It builds the day's text, uses the
 * novena channel and makes a tap open NovenaFlowActivity for that novena's name.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.drasavel.R
import com.teltenix.novena.ui.flow.NovenaFlowActivity

/**
 * Posts the novena reminder of a day; tapping it opens that novena.
 */
class NotificationFactory(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val notificationChannels: NotificationChannels
) : ReminderListener {

    /**
     * The id is random in 0 to 9998, so each reminder usually gets its own slot instead of
     * replacing the previous one.
     */
    override fun onReminderSet(novenaName: String, day: Int) {
        notificationManager.notify(
            (0 until 9999).random(),
            buildNotification(novenaName, day)
        )
    }

    private fun buildNotification(novenaName: String, day: Int): Notification {
        // day is zero-based; the text shows day plus one, so day 0 reads as day 1.
        val text = context.getString(R.string.novena_reminder_day, day + 1)
        return NotificationCompat.Builder(context, notificationChannels.NOVENA_CHANNEL)
            .setAutoCancel(true)
            .setSmallIcon(NotificationIcons.ic_notification)
            .setContentTitle(novenaName)
            .setContentText(text)
            .setContentIntent(createPendingIntent(novenaName))
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .build()
    }

    private fun createPendingIntent(novenaName: String): PendingIntent {
        val intent = NovenaFlowActivity.createIntentForName(context, novenaName)
        return PendingIntent.getActivity(
            context,
            novenaName.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
