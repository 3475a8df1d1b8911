package unnamed

import com.drasavel.R

/**
 * Layout ids of the plan rows.
 */
object PlanLayouts {
    /**
     * The id of the sub-plan row layout, read from R.
     */
    val item_sub_plan = R.layout.item_sub_plan
}
