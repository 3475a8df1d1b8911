/*
 * Turns a plan reminder broadcast into a call on the injected ReminderContract. createIntent packs
 * the plan name and day into a nested bundle, and onReceive unpacks them with the same keys, so
 * both sides must change together.
 */
package com.drasavel.plans.ui.flow.alarm.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.drasavel.plans.entity.Plan
import unnamed.KoinComponent
import unnamed.ReminderContract
import org.koin.core.component.inject

class PlanReminderReceiver : BroadcastReceiver(), KoinComponent {
    private val viewModel: ReminderContract by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        val bundle = intent?.getBundleExtra("bundle")
        val planName = bundle?.getString("plan").orEmpty()
        // A missing intent, bundle or key gives day 0, and a missing name gives an empty string,
        // so onItemAdded is still called.
        val currentDay = bundle?.getInt("EXTRA_SUB_PLAN_DAY", 0) ?: 0

        viewModel.onItemAdded(planName, currentDay)
    }

    companion object {
        fun createIntent(context: Context, day: Int, plan: Plan): Intent = Intent(
                context,
                PlanReminderReceiver::class.java,
        ).apply {
            putExtra("bundle", Bundle().also { bundle ->
                bundle.putString("plan", plan.name)
                bundle.putInt("EXTRA_SUB_PLAN_DAY", day)
            })
            action = "plan_action"
        }
    }
}
