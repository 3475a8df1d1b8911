package unnamed

import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan

/**
 * The head of the days screen: a whole plan (Ready) or a sub-plan (Updated).
 */
sealed class PlanViewState {
    data class Ready(val plan: Plan) : PlanViewState()
    /**
     * The same split as PlanResult, but with no Empty case.
     */
    data class Updated(val plan: SubPlan) : PlanViewState()
}
