/*
 * Hosts the plan flow: it hands the plan or sub-plan name from the launching intent to
 * PlansViewModel.loadPlan, then reacts to two observed streams. State updates store the loaded
 * Plan or SubPlan and set up the navigation graph once, starting at the days screen. Reward events
 * move the nav controller to the reminder, detail, feedback or level-up destinations, or end the
 * activity. A show state must arrive before any reward event can navigate, since every navigate
 * call is skipped while navController is null.
 */
package com.drasavel.plans.ui.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.Navigation
import androidx.navigation.NavController
import com.drasavel.R
import com.drasavel.ads.AdsActivity
import com.drasavel.challenges.ui.detail.ChallengeLevelUpFragment
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan
import com.drasavel.plans.ui.flow.alarm.PlanReminderDialog
import com.drasavel.plans.ui.flow.days.PlanDaysFragment
import com.drasavel.plans.ui.flow.detail.PlanDetailFragment
import com.drasavel.plans.ui.flow.feedback.PlanFeedbackFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CalligraphyActivity
import unnamed.Event
import unnamed.PlansViewModel
import unnamed.PlanState
import unnamed.RewardEvent

class PlanFlowActivity : CalligraphyActivity(R.layout.activity_plan_flow) {

    private val viewModel: PlansViewModel by viewModel()
    /**
     * Read lazily on first use in observeViewModel; a missing extra becomes an empty string, the
     * same value createIntent writes for a null sub-plan.
     */
    private val subPlanExtra by lazy {
        intent.getStringExtra(EXTRA_SUB_PLAN) ?: ""
    }
    private var subPlan: SubPlan? = null
    private val planExtra by lazy {
        intent.getStringExtra(EXTRA_PLAN) ?: ""
    }
    /**
     * Set by state updates and reused as arguments for later destinations; it stays null until a
     * ShowPlan state arrives.
     */
    private var plan: Plan? = null

    /**
     * Stays null until navigateToDays first runs, and that null check is what keeps the graph from
     * being set twice.
     */
    private var navController: NavController? = null


    companion object {
        private const val EXTRA_SUB_PLAN = "EXTRA_SUB_PLAN"
        private const val EXTRA_PLAN = "EXTRA_PLAN"
        /**
         * Only the entity names travel in the intent, and they are handed to loadPlan on creation.
         * A null plan or sub-plan is written as an empty string.
         */
        fun createIntent(context: Context, plan: Plan? = null, subPlan: SubPlan? = null): Intent =
            Intent(context, PlanFlowActivity::class.java).apply {
                putExtra(EXTRA_PLAN, plan?.name ?: "")
                putExtra(EXTRA_SUB_PLAN, subPlan?.name ?: "")
            }

        /**
         * Writes the same extras as the entity overload, for callers that already hold the names.
         */
        fun createIntent(context: Context, plan: String? = null, subPlan: String? = null): Intent =
            Intent(context, PlanFlowActivity::class.java).apply {
                putExtra(EXTRA_PLAN, plan ?: "")
                putExtra(EXTRA_SUB_PLAN, subPlan ?: "")
            }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
    }

    override fun onBackPressed() {
        // Hands the back press to the view model only when the nav stack could not handle it
        if (navController?.popBackStack() == false) {
            viewModel.onBack()
        }
    }

    /**
     * Acts only when getContentIfNotHandled yields a value. Both show states go through
     * navigateToDays, so whichever arrives first fixes the start arguments; for example, ShowPlan
     * followed by ShowSubPlan starts the days screen with the plan name and a null sub-plan name.
     */
    private fun onFlowStateChanged(currentPlanState: Event<PlanState>) {
        currentPlanState.getContentIfNotHandled()?.run {
            when {
                this is PlanState.ShowPlan -> {
                    this@PlanFlowActivity.plan = this.plan
                    navigateToDays()
                }
                this is PlanState.ShowSubPlan -> {
                    this@PlanFlowActivity.subPlan = this.subPlan
                    navigateToDays()
                }
                this is PlanState.Nothing -> {
                    finish()
                }
            }
        }
    }

    /**
     * Each branch builds its arguments from the plan and subPlan stored by earlier states, so
     * these are null if no matching show state came first.
     */
    private fun onFlowEventChanged(currentPlanEvent: Event<RewardEvent>) {
        currentPlanEvent.getContentIfNotHandled()?.run {
            when {
                this == RewardEvent.Skipped -> {
                    // Skipped and Hidden open the same reminder dialog with the same arguments and
                    // differ only in the navigation action.
                    val args = PlanReminderDialog.createArgs(plan, subPlan)
                    navController?.navigate(R.id.action_reminder_skipped, args)
                }
                this == RewardEvent.Hidden -> {
                    val args = PlanReminderDialog.createArgs(plan, subPlan)
                    navController?.navigate(R.id.action_reminder_hidden, args)
                }

                this == RewardEvent.Closed -> {
                    val args = PlanDetailFragment.newArguments(plan, subPlan)
                    navController?.navigate(R.id.action_plan_detail, args)
                }
                this is RewardEvent.DayFeedback -> {
                    val args = PlanFeedbackFragment.create(this.dayPosition, this.isLastDay)
                    navController?.navigate(R.id.action_plan_feedback, args)

                }
                this is RewardEvent.LevelUp -> {
                    val args = ChallengeLevelUpFragment.Launcher.createArgs(this.newLevel, this.coins, this.challengesRules)
                    navController?.navigate(R.id.action_challenge_level_up, args)
                }
                // Pending is what the reminder dialog sends when it is dismissed, so closing that
                // dialog ends this flow.
                this == RewardEvent.Pending -> {
                    finish()
                }
                this == RewardEvent.Empty -> {
                    // The ads screen is started before finish so that it takes the place of this
                    // activity.
                    startActivity(AdsActivity.createIntent(this@PlanFlowActivity))
                    finish()
                }
                else -> Unit
            }
        }
    }

    private fun navigateToDays() {
        if (navController == null) {
            // The controller is looked up on the first show state, and the graph is set in code so
            // that its start destination receives the plan and sub-plan names.
            this.navController = Navigation.findNavController(this, R.id.nav_host_fragment)
            this.navController?.setGraph(
                R.navigation.plan_flow_navigation, PlanDaysFragment.createArgs(
                    plan?.name,
                    subPlan?.name
                )
            )
        }
    }


    private fun observeViewModel() {
        // Called on every onCreate, including after the activity is recreated.
        viewModel.loadPlan(planExtra, subPlanExtra)
        viewModel.planState.observe(
            this,
            ::onFlowStateChanged
        )
        viewModel.planEvent.observe(
            this,
            ::onFlowEventChanged
        )
    }
}
