package unnamed

import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlanDay

/**
 * One day of a plan, with the plan it belongs to.
 */
data class PlanDayContent(val plan: Plan, val day: SubPlanDay)
