package unnamed

import com.drasavel.R

/**
 * String resource ids under the names the code uses.
 */
object Strings {
    val preferencesName = R.string.preferencesName
    val sub_plan_progress = R.string.sub_plan_progress
    val subPlanDaysProgress = R.string.sub_plan_days_progress
    val planSubPlansProgress = R.string.plan_sub_plans_progress
}
