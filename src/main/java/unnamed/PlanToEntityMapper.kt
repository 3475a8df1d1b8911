package unnamed

import com.drasavel.plans.entity.Plan

/**
 * Plans to stored rows; a row is the plan itself.
 */
class PlanToEntityMapper {
    /**
     * Returns the same list instance; no copy is made.
     */
    fun mapPlans(plans: List<Plan>): List<Plan> = plans

    companion object {
        val instance = PlanToEntityMapper()
    }
}
