package unnamed

import com.drasavel.R

/**
 * Images shown while a plan's icon loads, or when it has none.
 */
object ImagePlaceholders {
    /**
     * One drawable serves both the loading case and the missing case.
     */
    val defaultIcon = R.drawable.ic_plan_placeholder
}
