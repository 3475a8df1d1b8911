package unnamed

import com.drasavel.R

/**
 * Colour resource ids under the names the code uses.
 */
object Colors {
    val colorMainBackground = R.color.colorMainBackground
    val statusBar = R.color.statusBar
    /**
     * Background and text repeat the ids that ColorRes also holds.
     */
    val startStepBackground = R.color.start_step_background
    val startStepTint = R.color.start_step_tint
    val startStepText = R.color.start_step_text
    val startStepCard = R.color.start_step_card
}
