/*
 * Shows a plan's days screen. It reads the plan and sub-plan names from the arguments set by
 * createArgs, asks PlanListViewModel to select that plan, then renders what it emits. Days events
 * fill daySelectionView, and picking a day forwards it to the activity-shared PlansViewModel. Plan
 * events either show the plan header and background colour or fill the sub-plan titles. Each event
 * is consumed once through contentIfNotHandled, so a re-delivered event is not redrawn.
 */
package com.drasavel.plans.ui.flow.days

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelStoreOwner
import com.drasavel.R
import com.drasavel.tools.BaseFragmentX
import kotlinx.android.synthetic.main.fragment_plan_days.*
import unnamed.PlansViewModel
import unnamed.PlanListViewModel
import unnamed.PlanViewState
import unnamed.PlanImageLoader
import unnamed.RewardEvent
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlanDaysFragment : BaseFragmentX(R.layout.fragment_plan_days) {

    /**
     * Scoped to the hosting activity, so the day chosen here reaches other screens that share that
     * activity.
     */
    private val daysViewModel by sharedViewModel<PlansViewModel>(
        owner = { ViewModelOwner.from(activity as ViewModelStoreOwner) }
    )
    private val planViewModel by viewModel<PlanListViewModel>()

    /**
     * Missing arguments fall back to empty names rather than null.
     */
    private val subPlanName by lazy { arguments?.getString("EXTRA_SUB_PLAN") ?: "" }
    private val planName by lazy { arguments?.getString("EXTRA_PLAN") ?: "" }

    companion object {
        fun createArgs(plan: String?, subPlan: String?): Bundle {
            return bundleOf("EXTRA_SUB_PLAN" to subPlan, "EXTRA_PLAN" to plan)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        backImageView.setOnClickListener { activity?.onBackPressed() }
        observeViewModel()
    }

    private fun observeViewModel() {
        planViewModel.selectPlan(planName, subPlanName)
        planViewModel.daysLiveData.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                daySelectionView.bindDaysData(it) { day ->
                    daysViewModel.selectDay(day)
                    daysViewModel.classifyDay(RewardEvent.Skipped)
                }
            }
        }
        planViewModel.planLiveData.observe(this@PlanDaysFragment) { event ->
            event.contentIfNotHandled?.let { state ->
                when (state) {
                    is PlanViewState.Ready -> {
                        with(planView) {
                            bindPlan(
                                state.plan,
                                isLargeTextSize = true
                            )
                            visibility = View.VISIBLE
                        }
                        // colorSecondary must be a colour string that Color.parseColor accepts,
                        // such as "#RRGGBB"; otherwise it throws IllegalArgumentException.
                        bgPlanDays.setBackgroundColor(Color.parseColor(state.plan.colorSecondary))
                    }

                    is PlanViewState.Updated -> PlanImageLoader.bindSubPlanTitle(state.plan, txtTitle, txtSubTitle)
                            .also {
                                txtTitle.visibility = View.VISIBLE
                                txtSubTitle.visibility = View.VISIBLE
                            }
                }
            }
        }
    }
}
