package unnamed

import com.drasavel.R

/**
 * Colour resource ids under the names the code uses.
 */
object Colors {
    val colorMainBackground = R.color.colorMainBackground
    val statusBar = R.color.statusBar
}
