package unnamed

import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan
import com.drasavel.plans.entity.SubPlanDay
import io.reactivex.Completable
import io.reactivex.Single

/**
 * A saved day is keyed by both plan id and sub-plan id.
 */
interface PlanStore {
    /**
     * Reads emit a single result or an error; saveSubPlanDay and sync only signal completion.
     */
    fun fetchPlans(): Single<List<Plan>>
    fun fetchPlansByCategory(category: String): Single<List<Plan>>
    fun fetchPlan(planId: String): Single<Plan>
    fun fetchSubPlans(planId: String): Single<List<SubPlan>>
    fun saveSubPlanDay(planId: String, subPlanId: String, day: SubPlanDay): Completable
    fun sync(): Completable
}
