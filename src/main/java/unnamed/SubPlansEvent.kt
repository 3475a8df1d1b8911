package unnamed

import com.drasavel.plans.entity.SubPlan

/**
 * The sub-plans of the plan whose progress just changed.
 */
data class SubPlansEvent(val subPlans: List<SubPlan>)
