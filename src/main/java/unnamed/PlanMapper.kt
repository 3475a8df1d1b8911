package unnamed

import com.drasavel.plans.entity.Plan

/**
 * Stored rows to plans; a row is the plan itself.
 */
class PlanMapper {
    /**
     * Returns the same object, so a change to the result changes the stored row's object.
     */
    fun mapPlan(payload: Plan): Plan = payload

    fun mapPlans(payloads: List<Plan>): List<Plan> = payloads

    companion object {
        val instance = PlanMapper()
    }
}
