package unnamed

import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlanDay
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Local store of the plans and their progress (Plans.db).
 */
interface PlanDataSource {
    fun getAllPlans(): Single<List<Plan>>
    /**
     * An empty subPlanName toggles a day held directly on the plan; otherwise the named sub-plan
     * advances.
     */
    fun toggleDay(planName: String, subPlanName: String, subPlanDay: SubPlanDay): Completable
    fun getPlansByName(name: String): Single<List<Plan>>
    /** Replaces the stored plans, progress included. */
    fun savePlans(listPlans: List<Plan>): Completable
    /** Stores the plans, keeping the progress of the stored ones. */
    fun updatePlansAndSave(listPlans: List<Plan>): Completable
}
