/*
 * Turns added and removed reminder callbacks into notifications on the novena channel. Each
 * callback draws a random id and posts a notification whose title names the novena day. Tapping it
 * opens PlanFlowActivity with either the plan or the sub-plan name, through a PendingIntent whose
 * request code is that name's hash.
 */
package unnamed

import com.drasavel.R
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.drasavel.plans.ui.flow.PlanFlowActivity

/**
 * Posts a novena-channel notification when a plan (added) or sub-plan (removed) reminder fires.
 */
class PlanReminderNotifier(
    val context: Context,
    private val notificationManager: NotificationManager,
    private val notificationChannels: NotificationChannels
) : Listener {

    override fun onItemAdded(name: String, day: Int) {
        // The id is drawn from 0 to 9998, so several reminders can stay on screen together. If two
        // draws give the same id, the later notification replaces the earlier one.
        val notificationId: NotificationId = NotificationId.Generated((0 until 9999).random())
        notificationManager.notify(notificationId.value(), buildPlanNotification(name, day))
    }

    override fun onItemRemoved(name: String, day: Int) {
        val notificationId: NotificationId = NotificationId.Generated((0 until 9999).random())
        notificationManager.notify(notificationId.value(), buildSubPlanNotification(name, day))
    }

    private fun buildPlanNotification(plan: String, day: Int): Notification {
        // The day is zero-based here, so day 2 appears as 3 in the formatted title.
        val title = context.getString(R.string.daily_novena) + " - " +
                context.getString(R.string.day_of_novena_formatter, day + 1)
        // Auto-cancel clears the notification once tapped. The collapsed view shows the title
        // twice, and the name appears only in the expanded BigTextStyle text.
        return NotificationCompat.Builder(context, notificationChannels.NOVENA_CHANNEL)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentTitle(title)
                .setContentText(title)
                .setContentIntent(planPendingIntent(plan))
                .setStyle(NotificationCompat.BigTextStyle().bigText(plan))
                .build()
    }

    /**
     * Same layout as the plan notification; only the intent it opens differs.
     */
    private fun buildSubPlanNotification(subPlan: String, day: Int): Notification {
        val title = context.getString(R.string.daily_novena) + " - " +
                context.getString(R.string.day_of_novena_formatter, day + 1)
        return NotificationCompat.Builder(context, notificationChannels.NOVENA_CHANNEL)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentTitle(title)
                .setContentText(title)
                .setContentIntent(subPlanPendingIntent(subPlan))
                .setStyle(NotificationCompat.BigTextStyle().bigText(subPlan))
                .build()
    }

    private fun planPendingIntent(plan: String): PendingIntent {
        val planIntent = PlanFlowActivity.createIntent(context, plan)
        // The name's hash is the request code, so each plan keeps its own PendingIntent and an
        // older notification still opens its own plan.
        return PendingIntent.getActivity(context, plan.hashCode(), planIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun subPlanPendingIntent(subPlan: String): PendingIntent {
        // The name goes in the subPlan named argument, so the activity gets it in a different slot
        // than a plan name.
        val subPlanIntent = PlanFlowActivity.createIntent(context, subPlan = subPlan)
        // Two names with equal hashes map to one PendingIntent, and FLAG_UPDATE_CURRENT gives it
        // the newer extras.
        return PendingIntent.getActivity(context, subPlan.hashCode(), subPlanIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
