/*
 * Posts a system notification each time a terco is selected. onTercoSelected picks an id, and
 * buildNotification makes an auto-cancelling notification on the SANCTUS_CHANNEL channel. It uses
 * a title from resources and the terco's name as its text. Tapping the notification fires a
 * PendingIntent that opens TercoFlowActivity for that terco.
 */
package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.res.Resources
import androidx.core.app.NotificationCompat
import com.teltenix.chaplet.entity.Terco
import com.teltenix.chaplet.ui.flow.TercoFlowActivity

class NotificationPresenter(
    private val context: Context,
    private val notificationManager: NotificationManager,
    private val notificationChannels: NotificationChannels
) : TercoCallback {

    private val resources: Resources = context.resources

    override fun onTercoSelected(terco: Terco) {
        // The id is random in 0..9998, so two selections can draw the same id, and the later
        // notification then replaces the earlier one.
        val notificationId: NotificationId = NotificationId.Generated((0 until 9999).random())
        notificationManager.notify(notificationId.value(), buildNotification(terco))
    }

    private fun buildNotification(terco: Terco): Notification {
        // BigTextStyle repeats the name so that a long name can show in full when the notification
        // is expanded.
        return NotificationCompat
            .Builder(context, notificationChannels.SANCTUS_CHANNEL)
            .setAutoCancel(true)
            .setSmallIcon(NotificationIcons.ic_notification)
            .setContentTitle(resources.getString(NotificationStrings.notification_title))
            .setContentText(terco.name)
            .setContentIntent(createPendingIntent(terco))
            .setStyle(NotificationCompat.BigTextStyle().bigText(terco.name))
            .build()
    }

    /**
     * The hash of the terco's name is the request code, so each terco keeps its own PendingIntent
     * and a later terco's extras do not overwrite an earlier one's.
     */
    private fun createPendingIntent(terco: Terco): PendingIntent {
        val intent = TercoFlowActivity.createIntent(context, terco)
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching intent, and
        // FLAG_IMMUTABLE stops whoever receives it from changing the intent.
        return PendingIntent.getActivity(
            context,
            terco.name.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
