/*
 * Wraps plan and sub-plan reminder broadcast intents in immutable PendingIntents.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan
import com.drasavel.plans.ui.flow.alarm.reminder.PlanReminderReceiver
import com.drasavel.plans.ui.flow.alarm.reminder.SubPlanReminderReceiver

object ReminderIntentFactory {
    fun getPlanPendingIntent(context: Context, id: Int, plan: Plan): PendingIntent {
        val intent = PlanReminderReceiver.createIntent(context, id, plan)
        // A random request code from 0 to 999,999,998 lets each call get its own PendingIntent
        // rather than matching an earlier one. The code is not returned or stored here.
        return PendingIntent.getBroadcast(context, (0 until 999_999_999).random(), intent, PendingIntent.FLAG_IMMUTABLE)
    }

    fun getSubPlanPendingIntent(context: Context, id: Int, subPlan: SubPlan): PendingIntent {
        val intent = SubPlanReminderReceiver.createIntent(context, id, subPlan)
        return PendingIntent.getBroadcast(context, (0 until 999_999_999).random(), intent, PendingIntent.FLAG_IMMUTABLE)
    }

}
