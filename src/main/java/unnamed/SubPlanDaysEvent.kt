package unnamed

import com.drasavel.plans.entity.SubPlanDay

/**
 * The days of the plan or sub-plan whose progress just changed.
 */
data class SubPlanDaysEvent(val subPlanDays: List<SubPlanDay>)
