/*
 * Lets the user pick a daily reminder time and schedules it through DailyReminderViewModel. The
 * view is inflated and wired in onCreateDialog. Time changes go to the view model, and confirming
 * locks both buttons and plays a coin animation whose end triggers scheduleAlarm. The view model's
 * state then signals whether to dismiss. Every dismissal, whether from cancel or after scheduling,
 * tells the shared LiturgyViewModel to update challenge progress.
 */
package com.drasavel.liturgy.ui.flow.alarm

import android.animation.Animator
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.airbnb.lottie.LottieAnimationView
import com.teltenix.sanctusbutton.SanctusShadowButton
import com.teltenix.sanctustextview.SanctusTextView
import java.util.Calendar
import unnamed.DailyReminderViewModel
import unnamed.Ids
import unnamed.Layouts
import unnamed.LiturgyViewModel
import unnamed.Themes

class LiturgyReminderDialog : DialogFragment() {

    private val reminderViewModel: DailyReminderViewModel by viewModel()
    /**
     * Scoped to the hosting activity, so the progress update reaches the same LiturgyViewModel
     * that the flow activity observes.
     */
    private val flowViewModel: LiturgyViewModel by sharedViewModel()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!, Themes.AlertDialog)
        val view = LayoutInflater.from(context!!).inflate(Layouts.dialog_liturgy_reminder, null, false)

        dialog.setTitle(null)
        dialog.setContentView(view)

        setupViews(view)

        dialog.show()

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs on every dismissal path, so cancelling also updates challenge progress.
        flowViewModel.updateChallengeProgress()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun observeDismiss() {
        // Each event is consumed once; true dismisses the dialog, and false keeps it open.
        reminderViewModel.state.observe(this) { event ->
            event.contentIfNotHandled?.let { shouldClose ->
                if (shouldClose) {
                    dismiss()
                }
            }
        }
    }

    private fun setupViews(view: View) {
        observeDismiss()

        val now = Calendar.getInstance()

        view.findViewById<TimePicker>(Ids.notification_time_picker).apply {
            // The picker starts at the current local time. setTime is only sent when the user
            // changes the picker, because the listener is attached after these values are set.
            currentHour = now.get(Calendar.HOUR_OF_DAY)
            currentMinute = now.get(Calendar.MINUTE)

            setIs24HourView(true)
        }.setOnTimeChangedListener { _, hour, minute ->
            reminderViewModel.setTime(hour, minute)
        }

        view.findViewById<SanctusShadowButton>(Ids.confirm_button).setOnClickListener {
            // Both buttons are locked so the animation and scheduling run once and the cancel
            // button cannot dismiss the dialog midway; nothing here re-enables them.
            view.findViewById<SanctusShadowButton>(Ids.confirm_button).isClickable = false
            view.findViewById<SanctusTextView>(Ids.cancel_button).isClickable = false

            view.findViewById<LottieAnimationView>(Ids.coin_animation).playAnimation()
        }

        view.findViewById<SanctusTextView>(Ids.cancel_button).setOnClickListener {
            dismiss()
        }

        view.findViewById<LottieAnimationView>(Ids.coin_animation).addAnimatorListener(
            object : Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator?) {}

                // Scheduling waits for the animation to end; a cancelled animation still reaches
                // onAnimationEnd on Android's Animator.
                override fun onAnimationEnd(animation: Animator?) {
                    reminderViewModel.scheduleAlarm()
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}
            }
        )
    }


}
