/*
 * Gives R.string ids under the names the code uses: the preferences file name, the liturgy section
 * labels, an ads unit string and the plan progress formats.
 */
package unnamed

import com.drasavel.R

/**
 * String resource ids under the names the code uses.
 */
object Strings {
    val preferencesName = R.string.preferencesName
    val firstReading = R.string.firstReading
    val secondReading = R.string.secondReading
    val psalm = R.string.psalm
    val gospel = R.string.gospel
    val reflection = R.string.reflection
    val liturgy = R.string.liturgy
    val trivia_ads_unit = R.string.trivia_ads_unit
    val sub_plan_progress = R.string.sub_plan_progress
    val subPlanDaysProgress = R.string.sub_plan_days_progress
    val planSubPlansProgress = R.string.plan_sub_plans_progress
}
