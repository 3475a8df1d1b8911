package unnamed

import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan

/**
 * Shows a whole Plan, a single SubPlan, or nothing.
 */
sealed class PlanState {
    data class ShowPlan(val plan: Plan) : PlanState()
    data class ShowSubPlan(val subPlan: SubPlan) : PlanState()
    object Nothing : PlanState()
}
