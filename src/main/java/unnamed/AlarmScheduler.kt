/*
 * Wraps AlarmManager behind a one-method interface that fires a PendingIntent at an exact moment.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context

import java.util.Date

interface AlarmScheduler {
  fun schedule(date: Date, pendingIntent: PendingIntent)
}

class AlarmSchedulerImpl(private val context: Context, private val alarmManager: AlarmManager) : AlarmScheduler {

    override fun schedule(date: Date, pendingIntent: PendingIntent) {
        // RTC_WAKEUP reads date.time as epoch milliseconds and wakes a sleeping device.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, date.time, pendingIntent)
    }
}
