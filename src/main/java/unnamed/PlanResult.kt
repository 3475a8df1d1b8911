package unnamed

import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan

/**
 * A plan (Ready) or a sub-plan (Updated) looked up by name, or neither (Empty).
 */
sealed class PlanResult {
    data class Ready(val plan: Plan) : PlanResult()
    data class Updated(val plan: SubPlan) : PlanResult()
    /**
     * A single shared instance, so a when branch matches it without is.
     */
    object Empty : PlanResult()
}
