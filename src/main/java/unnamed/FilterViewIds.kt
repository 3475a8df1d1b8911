package unnamed

import com.drasavel.R

/**
 * View ids of the filter row.
 */
object FilterViewIds {
    /**
     * The text view id inside the filter row layout.
     */
    val filterText = R.id.filterText
}
