package unnamed

import com.drasavel.R

/**
 * Colour resource ids under the names the novena start step uses.
 */
object ColorRes {
    /**
     * background and text are the same ids as in Colors.
     */
    val background = R.color.start_step_background
    val title = R.color.start_step_title
    val text = R.color.start_step_text
    val accent = R.color.start_step_accent
}
