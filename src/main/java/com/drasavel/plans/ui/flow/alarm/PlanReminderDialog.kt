/*
 * Lets the user pick a reminder time for the plan or sub-plan passed in its arguments and
 * schedules alarms through PlanAlarmViewModel. The time picker starts at the current hour and
 * minute and forwards each change to setTime. Confirming disables both buttons and plays the alarm
 * animation; when the animation ends, scheduleAlarms runs, and a true scheduled event dismisses
 * the dialog. Each dismissal sends Pending to the PlansViewModel it shares with the host activity.
 */
package com.drasavel.plans.ui.flow.alarm

import android.animation.Animator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TimePicker
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.drasavel.R
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan
import com.teltenix.sanctusbutton.SanctusShadowButton
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Event
import unnamed.PlanAlarmViewModel
import unnamed.PlansViewModel
import unnamed.RewardEvent
import java.util.Calendar

class PlanReminderDialog : DialogFragment() {


    private val reminderViewModel: PlanAlarmViewModel by viewModel()

    /**
     * Scoped to the host activity, so events sent here reach PlanFlowActivity's observer.
     */
    private val flowViewModel: PlansViewModel by sharedViewModel()
    private val subPlanArg by lazy {
        // Null when the argument is missing or is not a SubPlan; createArgs stores null when no
        // sub-plan is given.
        arguments?.getSerializable(EXTRA_SUB_PLAN) as? SubPlan
    }
    private val planArg by lazy {
        arguments?.getSerializable(EXTRA_PLAN) as? Plan
    }


    companion object {
        private const val EXTRA_SUB_PLAN = "EXTRA_SUB_PLAN"
        private const val EXTRA_PLAN = "EXTRA_PLAN"

        /**
         * Plan and SubPlan go in as bundle values, which bundleOf accepts only for supported types
         * such as Serializable; they are read back with getSerializable.
         */
        fun createArgs(plan: Plan?, subPlan: SubPlan?) = bundleOf(
            EXTRA_SUB_PLAN to subPlan,
            EXTRA_PLAN to plan
        )
    }

    /**
     * Runs for cancel, for a successful save and for any other dismissal, so the flow activity
     * receives Pending and finishes in every case.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        flowViewModel.sendEvent(RewardEvent.Pending)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached to a host.
        val dialog =
            Dialog(context!!, R.style.PlanReminderDialogTheme)
        val view =
            LayoutInflater.from(context!!)
                .inflate(R.layout.dialog_plan_reminder, null, false)
        dialog.setTitle(null)
        dialog.setContentView(view)
        // setupViews also starts observing the view model, so the observers are registered once
        // each time the dialog is created.
        setupViews(view)
        dialog.show()
        return dialog
    }

    private fun setupViews(view: View) {
        observeViewModel()
        val calendar = Calendar.getInstance()
        // The picker starts at the current time; at 18:05 it shows 18:05 in the 24-hour view.
        view.findViewById<TimePicker>(R.id.timePicker).currentHour = calendar[Calendar.HOUR_OF_DAY]
        view.findViewById<TimePicker>(R.id.timePicker).currentMinute = calendar[Calendar.MINUTE]
        view.findViewById<TimePicker>(R.id.timePicker).setIs24HourView(true)
        view.findViewById<TimePicker>(R.id.timePicker).setOnTimeChangedListener(::onTimeChanged)
        view.findViewById<SanctusShadowButton>(R.id.confirmButton).setOnClickListener {
            onConfirmClicked(view, it)
        }
        view.findViewById<View>(R.id.cancelButton).setOnClickListener(::onCancelClicked)
        view.findViewById<LottieAnimationView>(R.id.alarmAnimation).addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                // Alarms are scheduled only after the animation finishes, not on the click itself.
                reminderViewModel.scheduleAlarms()
            }

            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {}
        })
    }

    private fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        reminderViewModel.setTime(hourOfDay, minute)
    }

    private fun onConfirmClicked(currentRoot: View, view: View) {
        // Both buttons stop reacting, so the animation cannot be restarted and the cancel button
        // cannot dismiss the dialog while scheduling is under way.
        currentRoot.findViewById<SanctusShadowButton>(R.id.confirmButton).isClickable = false
        currentRoot.findViewById<View>(R.id.cancelButton).isClickable = false
        currentRoot.findViewById<LottieAnimationView>(R.id.alarmAnimation).playAnimation()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun observeViewModel() {
        // The selection is passed before any scheduling can start, because scheduleAlarms runs
        // only after a confirm.
        reminderViewModel.setSelection(planArg, subPlanArg)
        reminderViewModel.scheduled.observe(
            this,
            ::onSaveResultChanged
        )
    }

    /**
     * A false result leaves the dialog open with both buttons still disabled.
     */
    private fun onSaveResultChanged(currentSaveEvent: Event<Boolean>) {
        currentSaveEvent.getContentIfNotHandled()?.run {
            if (this) {
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
