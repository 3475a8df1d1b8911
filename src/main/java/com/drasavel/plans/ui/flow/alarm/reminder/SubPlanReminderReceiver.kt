/*
 * Does the same job for sub-plans. createIntent stores the sub-plan name under "sub_plan" and the
 * day in a nested bundle with action "sub_plan_action", and onReceive reads them back and passes
 * them to onItemRemoved on the injected ReminderContract.
 */
package com.drasavel.plans.ui.flow.alarm.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.drasavel.plans.entity.SubPlan
import unnamed.KoinComponent
import unnamed.ReminderContract
import org.koin.core.component.inject

class SubPlanReminderReceiver : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context?, intent: Intent?) {
        val bundle = intent?.getBundleExtra("bundle")
        val subPlanName = bundle?.getString("sub_plan").orEmpty()
        // getInt without a default still yields 0 for an absent key, and the elvis covers a null
        // intent or bundle.
        val currentDay = bundle?.getInt("EXTRA_SUB_PLAN_DAY") ?: 0

        viewModel.onItemRemoved(subPlanName, currentDay)
    }

    private val viewModel: ReminderContract by inject()

    companion object {
        fun createIntent(context: Context, day: Int, subPlan: SubPlan): Intent = Intent(
                context,
                SubPlanReminderReceiver::class.java,
        ).apply {
            putExtra("bundle", Bundle().also { bundle ->
                bundle.putString("sub_plan", subPlan.name)
                bundle.putInt("EXTRA_SUB_PLAN_DAY", day)
            })
            action = "sub_plan_action"
        }
    }
}
