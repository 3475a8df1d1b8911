package unnamed

import android.app.PendingIntent

import java.util.Date

interface AlarmScheduler {
  /**
   * The pending intent is what fires when date is reached.
   */
  fun schedule(date: Date, pendingIntent: PendingIntent)
}
