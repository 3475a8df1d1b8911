package unnamed

import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan
import com.drasavel.plans.entity.SubPlanDay

/**
 * fetchPlan's result type allows null, and a saved day is keyed by both plan id and sub-plan id.
 */
interface PlanRepository {
    fun fetchPlans(): p92<List<Plan>>
    fun fetchPlansByCategory(category: String): p92<List<Plan>>
    fun fetchPlan(planId: String): p92<Plan?>
    fun fetchSubPlans(planId: String): p92<List<SubPlan>>
    fun saveSubPlanDay(planId: String, subPlanId: String, day: SubPlanDay): vl
    fun sync(): vl
}
