/*
 * Shows feedback for a finished novena day and moves the shared flow on to the next step. The day
 * number and last-day flag come from arguments built by createArguments. When the view is created,
 * the fragment asks FeedbackViewModel to post feedback for that day and then binds each new event
 * to the feedback view. That view's share callback captures a view as a bitmap and shares it.
 * Tapping the next button, or getting RESULT_OK for request code 9000, moves the flow on with the
 * same day and flag.
 */
package com.teltenix.novena.ui.flow.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.drasavel.tools.BaseFragmentX
import com.drasavel.R
import com.teltenix.sanctusfeedback.SanctuFeedBackView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Event
import unnamed.FeedbackData
import unnamed.FeedbackViewModel
import unnamed.NovenaFlowViewModel
import unnamed.ShareHelper
import unnamed.ShareUtils

class NovenaFeedbackFragment : BaseFragmentX(R.layout.fragment_novena_feedback) {

    private val viewModel: NovenaFlowViewModel by sharedViewModel()
    private val feedbackViewModel: FeedbackViewModel by viewModel()
    private val dayPosition by lazy {
        // If the key is absent, the day falls back to 1.
        arguments!!.getInt("EXTRA_DAY_POSITION", 1)
    }
    private val isLastDay by lazy {
        // If the key is absent, the fragment treats this as not the last day.
        arguments!!.getBoolean("EXTRA_IS_LAST_DAY_POSITION", false)
    }

    private val screenshotShare: ShareHelper by inject()

    private fun shareScreenshot(view: View) {
        val bitmap = ShareUtils.captureView(view)
        // This throws if the fragment is no longer attached to an activity.
        screenshotShare.share(activity!!, bitmap, asImage = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the OK result and request code 9000 must match; any other result leaves the flow
        // where it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 9000) {
            viewModel.goToNext(dayPosition, isLastDay)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeFeedback()
        setupClickListeners()
    }

    private fun observeFeedback() {
        // The request uses the same day and flag that are later passed to goToNext.
        feedbackViewModel.postFeedback(dayPosition, isLastDay)
        feedbackViewModel.feedback.observe(this) { result ->
            handleFeedbackEvent(result)
        }
    }

    private fun handleFeedbackEvent(event: Event<FeedbackData>) {
        // Only content not already handled is bound; a null result skips binding.
        event.getContentIfNotHandled()?.let {
            requireView().findViewById<SanctuFeedBackView>(R.id.feedbackView)
                .bindFeedBackData(it) {
                    // This inner it is the View that the callback supplies, and it shadows the
                    // feedback data.
                    shareScreenshot(it)
                }
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<ImageView>(R.id.nextButton).setOnClickListener {
            // This calls the same method as a successful result for request 9000.
            viewModel.goToNext(dayPosition, isLastDay)
        }
    }

    companion object {
        /**
         * The keys must match the ones read above.
         */
        fun createArguments(day: Int, isLastDay: Boolean) = bundleOf(
            "EXTRA_DAY_POSITION" to day,
            "EXTRA_IS_LAST_DAY_POSITION" to isLastDay
        )
    }
}
