/*
 * Holds a reminder time that starts at the current hour and minute, then schedules one alarm per
 * novena day after the first, at that time on consecutive days. Once every alarm is scheduled it
 * stores a preference flag and emits a one-shot true event.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teltenix.novena.entity.Novena
import java.util.Calendar

class NovenaAlarmViewModel(
    val createAlarm: AlarmScheduler,
    val context: Context,
    val appPref: AppPreferences
) : BaseViewModel() {

    var hour: Int = 0
        private set
    var minute: Int = 0
        private set

    private val scheduledStateMutable = MutableLiveData<SingleEvent<Boolean>>()
    val scheduledState: LiveData<SingleEvent<Boolean>> = scheduledStateMutable

    init {
        val calendar = Calendar.getInstance()
        hour = calendar[Calendar.HOUR_OF_DAY]
        minute = calendar[Calendar.MINUTE]
    }

    fun scheduleNovena(novena: Novena) {

        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }

        val daysCount = novena.days.count()
        // ignore day zero
        for (day in 1 until daysCount) {
            // With 9 days the loop runs for days 1 to 8, giving alarms from tomorrow to eight days
            // ahead. The hour and minute are set again after each add because adding 24 hours can
            // shift the clock time across a daylight-saving change.
            calendar.add(Calendar.HOUR_OF_DAY, 24)
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)

            val novenaReminderIntent =
                NovenaReminderAlarm.createReminderIntent(context, novena, day)
            createAlarm.schedule(calendar.time, novenaReminderIntent)
        }

        appPref.saveValue(PrefKeys.novenaScheduledKey, true)
        scheduledStateMutable.value = SingleEvent(true)
    }

    /**
     * No range check here; the values go straight into Calendar.set, which is lenient by default.
     */
    fun setTime(hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute
    }

}
