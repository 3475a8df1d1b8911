package unnamed

import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlanDay

interface PlanRepository {

    /**
     * Plan reads return p92 wrappers; sync and save return vl.
     */
    fun sync(): vl

    fun getPlans(): p92<List<Plan>>

    fun getPlanDay(planId: String, day: String): p92<PlanDayContent>

    fun saveSubPlanDay(planId: String, subPlanId: String, subPlanDay: SubPlanDay): vl

    fun getUserJourneys() : p92<ArrayList<ListItem>>

}
