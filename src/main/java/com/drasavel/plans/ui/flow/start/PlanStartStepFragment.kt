/*
 * Shows the opening step of a plan. The fragment reads a plan and a sub-plan from its arguments,
 * asks a view model scoped to this fragment to load the start-step data for them, and observes the
 * result. Each delivered value is bound to the start step view. That view's close callback sends a
 * Closed reward event through the activity-scoped plan view model shared with the other step
 * fragments.
 */
package com.drasavel.plans.ui.flow.start

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan
import com.drasavel.tools.BaseFragmentX
import com.teltenix.sanctusstartstepscreen.StartStepData
import kotlinx.android.synthetic.main.fragment_plan_start_step.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Event
import com.drasavel.R
import unnamed.RewardEvent
import unnamed.PlanStartStepViewModel
import unnamed.PlansViewModel

class PlanStartStepFragment : BaseFragmentX(R.layout.fragment_plan_start_step) {

    companion object {
        private const val ARGUMENT_EXTRA_SUB_PLAN = "EXTRA_SUB_PLAN"
        private const val ARGUMENT_EXTRA_PLAN = "EXTRA_PLAN"
    }

    private val startViewModel: PlanStartStepViewModel by viewModel()
    private val stepViewModel: PlansViewModel by sharedViewModel()
    /**
     * The safe call and safe cast turn a missing argument, or one of another type, into null
     * rather than an exception, and that null is passed on to the view model.
     */
    private val subPlan by lazy { arguments?.getSerializable(ARGUMENT_EXTRA_SUB_PLAN) as? SubPlan }
    private val plan by lazy { arguments?.getSerializable(ARGUMENT_EXTRA_PLAN) as? Plan }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()
    }

    private fun bindViewModel() {
        // The load is requested before observing, and results arrive through the LiveData observed
        // with this fragment as lifecycle owner.
        startViewModel.loadStartStep(plan, subPlan)
        startViewModel.getStartStepData().observe(this, Observer { onStartStepState(it) })
    }

    private fun onStartStepState(event: Event<StartStepData>) {
        // Only non-null content is bound, and closing is reported to the shared view model rather
        // than this fragment's own.
        event.getContentIfNotHandled()?.let { data ->
            start_step_view.bind(data) { stepViewModel.sendEvent(RewardEvent.Closed) }
        }
    }
}
