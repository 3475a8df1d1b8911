/*
 * Shows a time picker that starts at the current time and pushes each change to
 * NovenaAlarmViewModel via setTime. Tapping configure disables both buttons and plays the success
 * animation. When the animation ends, the novena from the arguments is scheduled. A true,
 * unhandled scheduledState event then dismisses the dialog. Every dismissal reports
 * ChallengeEvent.Done to the activity-shared NovenaFlowViewModel.
 */
package com.teltenix.novena.ui.flow.alarm

import android.animation.Animator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.drasavel.R
import com.teltenix.novena.entity.Novena
import kotlinx.android.synthetic.main.dialog_reminder.view.*
import unnamed.NovenaAlarmViewModel
import unnamed.ChallengeEvent
import unnamed.NovenaFlowViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class NovenaReminderDialog : DialogFragment() {

    /**
     * Runs on each dismissal path (cancel link, scheduled result or back press), so the flow view
     * model gets Done even when nothing was scheduled.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        eventViewModel.handleState(ChallengeEvent.Done)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The context!! calls throw if the fragment is not attached when the dialog is built.
        val dialog = Dialog(context!!, R.style.DialogPopup)
        val inflater = LayoutInflater.from(context!!)
        val view = inflater.inflate(R.layout.dialog_reminder, null, false)

        dialog.setTitle(null)
        dialog.setContentView(view)
        setupViews(view)
        dialog.show()

        return dialog
    }

    private fun setupViews(view: View) {

        // The observer is registered before any listener can trigger scheduling, so the result
        // cannot be missed.
        observeResult()

        val calendar = Calendar.getInstance()

        // Set current time

        view.timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY))
        // setTime is only called from the change listener, so these initial values are not sent to
        // the view model here.
        view.timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE))
        view.timePicker.setIs24HourView(true)

        view.timePicker.setOnTimeChangedListener { _, hour, minute ->
            alarmViewModel.setTime(hour, minute)
        }

        // Set buttons click events

        view.btn_configure.setOnClickListener {
            // Disabling both buttons before the animation starts stops a second tap from replaying
            // it and scheduling again.
            lockButtons(view, it)
        }

        view.textCancelReminder.setOnClickListener {
            dismiss()
        }

        // Set animation callback

        view.animationViewSuccess.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // Scheduling waits until the success animation finishes; the dismissal then comes
                // from observeResult.
                alarmViewModel.scheduleNovena(novena)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    // Scoped ViewModels

    private val novena: Novena by lazy {
        // Reads the argument stored by createArgs on first access; the cast throws if the argument
        // is absent.
        arguments?.getSerializable(EXTRA_NOVENA) as Novena
    }

    private val alarmViewModel by viewModel<NovenaAlarmViewModel>()

    /**
     * Scoped to the host activity, so the flow screen receives the Done event sent from onDismiss.
     */
    private val eventViewModel by sharedViewModel<NovenaFlowViewModel>()

    // Private Methods

    private fun lockButtons(view: View, button: View?) {
        view.btn_configure.isClickable = false
        view.textCancelReminder.isClickable = false
        view.animationViewSuccess.playAnimation()

    }

    // Dismisses once the alarm has been created
    private fun observeResult() {
        // Only a content value of true dismisses; false or null leaves the dialog open.
        alarmViewModel.scheduledState.observe(this@NovenaReminderDialog, Observer { event ->
            if (event.contentIfNotHandled == true) {
                dismiss()
            }
        })
    }

    companion object {
        private const val EXTRA_NOVENA = "extra_novena"

        /**
         * Callers pass this bundle as the fragment arguments so the novena lazy property can read
         * it back.
         */
        fun createArgs(novena: Novena): Bundle {
            return bundleOf(EXTRA_NOVENA to novena)
        }
    }
}
