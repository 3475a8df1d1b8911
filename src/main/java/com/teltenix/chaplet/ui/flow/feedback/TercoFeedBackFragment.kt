/*
 * Shows the feedback screen at the end of the flow from TercoFinishedViewModel's finished data and
 * lets the user share that screen as an image. Both the close button and a RESULT_OK result for
 * request code 9000 emit LevelUpEvent.Completed to the activity-scoped flow model, which leaves
 * the next step to the activity. The state observer and the click listener are set up in
 * onViewCreated because both look up views through requireView, which needs the view to exist.
 */
package com.teltenix.chaplet.ui.flow.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.drasavel.tools.BaseFragmentX
import com.drasavel.R
import com.teltenix.sanctusfeedback.SanctuFeedBackView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.TercoFlowViewModel
import unnamed.LevelUpEvent
import unnamed.ShareHelper
import unnamed.ShareUtils
import unnamed.TercoFinishedViewModel

/**
 * Fragment that shows the finished-rosary feedback and reports completion to the activity-scoped
 * TercoFlowViewModel.
 */
class TercoFeedBackFragment : BaseFragmentX(R.layout.fragment_terco_feedback) {

    private val stateViewModel by viewModel<TercoFinishedViewModel>()
    private val shareHelper by inject<ShareHelper>()
    // Shared with the hosting activity
    private val flowViewModel by sharedViewModel<TercoFlowViewModel>()

    private fun bindCloseButton() {
        requireView().findViewById<ImageView>(R.id.close_button).setOnClickListener {
            flowViewModel.emit(LevelUpEvent.Completed)
        }
    }

    /**
     * The feedback view is bound only when getContentIfNotHandled returns non-null, and the bind
     * callback hands back the View that should be captured for sharing.
     */
    private fun observeState() = stateViewModel.finished.observe(this) {
        val state = it.getContentIfNotHandled()
        if (state != null) {
            requireView().findViewById<SanctuFeedBackView>(R.id.feedback_view).bindFeedBackData(state) {
                captureAndShare(it)
            }
        }
    }


    /**
     * Captures the View passed in through ShareUtils and gives the image to ShareHelper together
     * with the host activity, with asImage set to true.
     */
    private fun captureAndShare(view: View) {
        val image = ShareUtils.captureView(view)
        shareHelper.share(activity!!, image, asImage = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeState()
        bindCloseButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks must pass, so a cancelled result or any other request code leaves the flow
        // as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 9000) {
            flowViewModel.emit(LevelUpEvent.Completed)
        }
    }

}
