package unnamed

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Draws text underlined in the given colour at the given size in dp.
 */
class HighlightSpan(private val textSizeDp: Int, private val color: Int) : MetricAffectingSpan() {

    /**
     * Applies the measured size first, so drawing matches layout.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        updateMeasureState(textPaint)
        textPaint.color = color
        textPaint.isUnderlineText = true
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        // 16 dp at density 2 gives a 32 px text size.
        textPaint.textSize = textSizeDp * textPaint.density
    }
}
