/*
 * Holds a reminder time from setTime and, in scheduleAlarm, books the alarm, marks the reminder as
 * on in preferences and reports success through LiveData and the rx bus; before setTime is called
 * the time is 00:00.
 */
package unnamed

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.Calendar

class DailyReminderViewModel(
    private val createAlarm: AlarmScheduler,
    private val context: Context,
    private val appPref: AppPreferences,
    private val rxBus: RxBus
) :
    BaseViewModel() {
    private val stateData = MutableLiveData<Event<Boolean>>()
    val state: LiveData<Event<Boolean>>
        get() = stateData

    private var hour: Int = 0
    private var minute: Int = 0

    fun scheduleAlarm() {
        // Next day at the chosen hour and minute
        val calendar: Calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            // Adding 24 hours always moves to the next day, even if today's time is still ahead:
            // 08:30 chosen at 07:00 fires tomorrow at 08:30. Setting hour and minute again
            // restores them if that shift crosses a clock change.
            add(Calendar.HOUR_OF_DAY, 24)
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }

        val pendingIntent = ReminderPendingIntents.getReminderPendingIntent(context)
        createAlarm.schedule(calendar.time, pendingIntent)
        appPref.saveValue(PrefKeys.liturgyReminderKey, true)
        stateData.postValue(Event(true))
        rxBus.post(AlarmSetEvent(true))
    }

    fun setTime(hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute
    }
}
