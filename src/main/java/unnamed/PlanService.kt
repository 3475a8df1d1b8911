package unnamed

import io.reactivex.Completable

/**
 * Progress persistence and observation for reading plans.
 */
interface PlanService {


    /**
     * subPlan is an index and progress the value to store for it.
     */
    fun saveProgress(planName: String, subPlan: Int, progress: Int): Completable
    fun observeSubPlans(): p92<ScreenState3>
    fun observePlan(name: String): p92<PlanDetails>
    fun clearProgress(): Completable
}
