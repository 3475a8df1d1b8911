/*
 * These give Plan, SubPlanDay and SubPlan other accessor names over their own fields, reading and
 * writing the same lists and flags.
 */
package unnamed

import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan
import com.drasavel.plans.entity.SubPlanDay

fun Plan.days(): List<SubPlanDay> = subPlansDays

fun Plan.summaries(): List<SubPlan> = subPlans

fun Plan.setDone(value: Boolean) {
    done = value
}

var SubPlanDay.isDone: Boolean
    get() = done
    set(value) {
        done = value
    }

var SubPlanDay.isLocked: Boolean
    get() = locked
    set(value) {
        locked = value
    }

/** A finished sub-plan. */
var SubPlan.isEnabled: Boolean
    get() = done
    set(value) {
        done = value
    }
