package unnamed

import android.app.PendingIntent
import android.content.Context

import com.teltenix.novena.entity.Novena
import com.teltenix.novena.ui.flow.alarm.receiver.NovenaReminderReceiver

object NovenaReminderAlarm {


    /**
     * A random request code gives each reminder its own PendingIntent, so a new reminder does not
     * replace an earlier one. The given day goes only into the receiver intent.
     */
    fun createReminderIntent(context: Context, novena: Novena, day: Int): PendingIntent {
        return PendingIntent.getBroadcast(
            context,
            (0 until 999_999_999).random(),
            NovenaReminderReceiver.createIntent(
                context,
                novena.name,
                day
            ), PendingIntent.FLAG_IMMUTABLE
        )
    }
}
