package unnamed

import com.drasavel.R

/**
 * Dimension ids standing for R.dimen.
 */
object DimenRes {
    /**
     * Dimension ids; resolve them through resources to get pixel sizes.
     */
    val text_size_small: Int = R.dimen.text_size_small
    val text_size_medium: Int = R.dimen.text_size_medium
}
