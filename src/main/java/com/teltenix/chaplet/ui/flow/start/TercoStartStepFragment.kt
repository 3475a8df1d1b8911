/*
 * Shows the flow's start screen from TercoStartStepViewModel's startStepData and reports its
 * dismissal to the activity-scoped flow model as LevelUpEvent.Dismissed. The observer is
 * registered in onViewCreated so that requireView can find the StartStepView when data arrives.
 */
package com.teltenix.chaplet.ui.flow.start

import android.os.Bundle
import android.view.View
import com.drasavel.tools.BaseFragmentX
import com.drasavel.R
import com.teltenix.sanctusstartstepscreen.StartStepView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.TercoFlowViewModel
import unnamed.LevelUpEvent
import unnamed.TercoStartStepViewModel

/**
 * First step of the flow; dismissing the start screen is reported to the activity through the
 * shared TercoFlowViewModel.
 */
class TercoStartStepFragment : BaseFragmentX(R.layout.fragment_terco_start_step) {

    private val startStepViewModel by viewModel<TercoStartStepViewModel>()
    // Shared with the hosting activity
    private val flowViewModel by sharedViewModel<TercoFlowViewModel>()

    /**
     * A null result from getContentIfNotHandled skips binding. Otherwise the callback given to
     * bind emits Dismissed whenever StartStepView invokes it.
     */
    private fun observeStartStep() = startStepViewModel.startStepData.observe(this) {
        val state = it.getContentIfNotHandled()
        if (state != null) {
            requireView().findViewById<StartStepView>(R.id.start_step).bind(state) {
                flowViewModel.emit(LevelUpEvent.Dismissed)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeStartStep()
    }

}
