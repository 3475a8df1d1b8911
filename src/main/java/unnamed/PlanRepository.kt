/*
 * Contract for plans, plan days, sub-plan progress and user journeys; it also extends Display.
 */
package unnamed

import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlanDay
import io.reactivex.Completable
import io.reactivex.Single

interface PlanRepository : Display {

    /**
     * Plan reads return Single wrappers; sync and save return Completable.
     */
    fun sync(): Completable

    fun getPlans(): Single<List<Plan>>

    /**
     * day is passed as a String, not as an index.
     */
    fun getPlanDay(planId: String, day: String): Single<PlanDayContent>

    fun saveSubPlanDay(planId: String, subPlanId: String, subPlanDay: SubPlanDay): Completable

    /**
     * Journeys come back as a mutable ArrayList of generic list items.
     */
    fun getUserJourneys() : Single<ArrayList<ListItem>>

    fun getPlanSubPlan(planName: String, subPlanName: String): Single<PlanResult>

    fun updateProgress(planName: String, subPlanName: String, subPlanDay: SubPlanDay): Completable

}
