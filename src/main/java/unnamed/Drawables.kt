package unnamed

import com.drasavel.R

/**
 * Drawable ids under the names the code uses.
 */
object Drawables {
    /**
     * The id of R.drawable.divider under a shorter path.
     */
    val divider = R.drawable.divider
}
