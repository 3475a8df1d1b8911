/*
 * Schedules one reminder alarm per day of a selected plan or sub plan at a chosen hour and minute.
 * It then records in preferences that plan alarms are set and posts a one-shot true on scheduled.
 * Callers set the time with setTime and the target with setSelection before calling
 * scheduleAlarms. That method prefers the plan when both are set and does nothing when neither is.
 * Hour and minute start at 0.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan
import java.util.Calendar

class PlanAlarmViewModel(
  private val createAlarm: AlarmScheduler,
  private val context: Context,
  private val appPref: AppPreferences
) : BaseViewModel() {

  private val mutableScheduled = MutableLiveData<Event<Boolean>>()
  val scheduled: LiveData<Event<Boolean>> = mutableScheduled

  var hour = 0
  var minute = 0
  var plan: Plan? = null
  var subPlan: SubPlan? = null

  fun scheduleAlarmsForPlan(plan: Plan) {
    val now = Calendar.getInstance()
    // Today's date at the chosen hour and minute; seconds and milliseconds keep their values from
    // the current time.
    now.set(Calendar.HOUR_OF_DAY, hour)
    now.set(Calendar.MINUTE, minute)
    val totalDays = plan.subPlansDays.size

    // With 3 days, i runs over 1 and 2, giving alarms one and two days from today, so the first
    // day gets none. With 0 or 1 days nothing is scheduled, yet the flag is still saved and true
    // is posted.
    for (i in 1 until totalDays) {
      // Next day at the selected time
      now.add(Calendar.HOUR_OF_DAY, 24)
      // Adding 24 hours can land on another hour across a daylight-saving change, so hour and
      // minute are set again.
      now.set(Calendar.HOUR_OF_DAY, hour)
      now.set(Calendar.MINUTE, minute)
      // Create intent for alarm
      val intent = ReminderIntentFactory.getPlanPendingIntent(context, i, plan)
      val date = now.time
      // Set alarm
      createAlarm.schedule(date, intent)
    }
    // Plans and sub plans share this same preference key.
    appPref.saveValue(PrefKeys.planAlarmKey(), true)
    mutableScheduled.postValue(Event(true))
  }

  fun scheduleAlarmsForSubPlan(plan: SubPlan) {
    val now = Calendar.getInstance()
    now.set(Calendar.HOUR_OF_DAY, hour)
    now.set(Calendar.MINUTE, minute)
    val totalDays = plan.subPlansDays.size

    // As for a plan: day i's alarm is i days after today.
    for (i in 1 until totalDays) {
      now.add(Calendar.HOUR_OF_DAY, 24)
      now.set(Calendar.HOUR_OF_DAY, hour)
      now.set(Calendar.MINUTE, minute)
      val intent = ReminderIntentFactory.getSubPlanPendingIntent(context, i, plan)
      val date = now.time
      // Set alarm
      createAlarm.schedule(date, intent)
    }
    appPref.saveValue(PrefKeys.planAlarmKey(), true)
    mutableScheduled.postValue(Event(true))
  }

  fun scheduleAlarms() {
    if (plan != null) {
      // The plan is checked first, so when both are set the sub plan is ignored.
      scheduleAlarmsForPlan(plan!!)
    } else if (subPlan != null) {
      scheduleAlarmsForSubPlan(subPlan!!)
    }
  }

  fun setSelection(plan: Plan?, subPlan: SubPlan?) {
    this.plan = plan
    this.subPlan = subPlan
  }

  fun setTime(selectedHour: Int, selectedMinute: Int) {
    hour = selectedHour
    minute = selectedMinute
  }
}
