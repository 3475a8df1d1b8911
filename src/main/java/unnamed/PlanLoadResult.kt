/*
 * The outcome of a plan lookup: a whole plan, one sub-plan, or nothing.
 */
package unnamed

import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan

sealed class PlanLoadResult {
    data class PlanLoaded(val plan: Plan) : PlanLoadResult()
    data class SubPlanLoaded(val subPlan: SubPlan) : PlanLoadResult()
    object Nothing : PlanLoadResult()
}
