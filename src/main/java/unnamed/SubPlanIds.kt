package unnamed

import com.drasavel.R

/**
 * View ids of the sub-plan row.
 */
object SubPlanIds {
    /**
     * Each value is the R.id of the same name.
     */
    val txtTitle = R.id.txtTitle
    val txtSubTitle = R.id.txtSubTitle
    val imgPlan = R.id.imgPlan
    val txtProgress = R.id.txtProgress
}
