/*
 * Builds a broadcast PendingIntent that targets LiturgyReminderReceiver.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import com.drasavel.liturgy.ui.flow.alarm.reminders.LiturgyReminderReceiver

object ReminderPendingIntents {
    fun getReminderPendingIntent(context: Context): PendingIntent {
        val intent = LiturgyReminderReceiver.createIntent(context)
        // random request code
        return PendingIntent.getBroadcast(context, (0 until 999999999).random(), intent, PendingIntent.FLAG_IMMUTABLE)
    }
}
