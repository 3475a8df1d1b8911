package unnamed

import com.drasavel.plans.entity.Plan

/**
 * Stored rows to plans; a row is the plan itself.
 */
class PlanMapper {
    fun mapPlan(payload: PlanEntity): Plan = payload

    fun mapPlans(payloads: List<PlanEntity>): List<Plan> = payloads

    companion object {
        val instance = PlanMapper()
    }
}
