/*
 * Shows the feedback screen for one plan day. When the view is created, the fragment passes the
 * shared plan view model's feedback data and the last-day flag to a feedback view model scoped to
 * this fragment. It then observes that view model's feedback stream and binds each delivered value
 * to the feedback view. The view's share callback captures a view as a bitmap and hands it to the
 * injected share helper as an image. Both the close button and an OK result for request code 9000
 * move the shared plan flow to its next step.
 */
package com.drasavel.plans.ui.flow.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.drasavel.tools.BaseFragmentX
import kotlinx.android.synthetic.main.fragment_plan_feedback.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DayFeedbackViewModel
import unnamed.Event
import unnamed.FeedbackData
import com.drasavel.R
import unnamed.ShareHelper
import unnamed.ShareUtils
import unnamed.PlansViewModel

class PlanFeedbackFragment : BaseFragmentX(R.layout.fragment_plan_feedback) {

    companion object {
        private const val ARGUMENT_EXTRA_DAY_POSITION = "EXTRA_DAY_POSITION"
        private const val ARGUMENT_EXTRA_IS_LAST_DAY_POSITION = "EXTRA_IS_LAST_DAY_POSITION"

        /**
         * Builds the argument bundle that the lazy dayPosition and isLastDayPosition fields read,
         * so it must be set as this fragment's arguments before those fields are used.
         */
        fun create(dayPosition: Int, isLastDayPosition: Boolean): Bundle {
            return bundleOf(
                ARGUMENT_EXTRA_DAY_POSITION to dayPosition,
                ARGUMENT_EXTRA_IS_LAST_DAY_POSITION to isLastDayPosition,
            )
        }
    }

    /**
     * Scoped to the host activity, so it holds flow state shared with the other step fragments,
     * while the view model on the next line belongs to this fragment alone.
     */
    private val stepViewModel: PlansViewModel by sharedViewModel()
    private val feedbackViewModel: DayFeedbackViewModel by viewModel()
    private val shareHelper: ShareHelper by inject()
    /**
     * Lazy, so the arguments are read on first access; a missing key gives 1 here and false on the
     * next line.
     */
    private val dayPosition by lazy { arguments!!.getInt(ARGUMENT_EXTRA_DAY_POSITION, 1) }
    private val isLastDayPosition by lazy { arguments!!.getBoolean(ARGUMENT_EXTRA_IS_LAST_DAY_POSITION, false) }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 9000 moves the flow on; any other pair is
        // ignored after the super call.
        if (resultCode == Activity.RESULT_OK && requestCode == 9000) {
            stepViewModel.goToNextStep()
        }
    }

    fun shareScreenshot(view: View) {
        // Renders the view handed over by the feedback view's callback, not necessarily the whole
        // screen.
        val bitmap: Bitmap = ShareUtils.captureView(view)
        shareHelper.share(activity!!, bitmap, asImage = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
        bindListeners()
    }

    private fun observeViewModels() {
        // Runs before the observer is attached so the feedback view model already has its input;
        // the last-day flag is forwarded unchanged.
        feedbackViewModel.showFeedback(stepViewModel.feedbackData, isLastDayPosition)
        feedbackViewModel.feedback.observe(this, Observer { onFeedbackState(it) })
    }

    private fun onFeedbackState(event: Event<FeedbackData>) {
        // A null result skips binding, so only delivered content reaches the view.
        val data = event.getContentIfNotHandled()
        if (data != null) {
            feedback_view.bindFeedBackData(data) { view -> shareScreenshot(view) }
        }
    }

    private fun bindListeners() {
        close_button.setOnClickListener { stepViewModel.goToNextStep() }
    }
}
