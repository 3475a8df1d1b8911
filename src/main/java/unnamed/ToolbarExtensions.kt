package unnamed

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import uk.co.chrisjenx.calligraphy.CalligraphyUtils

/**
 * Sets the title font (Lato Bold) on the toolbar's title, also when the title is set later.
 */
fun Toolbar.applyTitleFont() {
    // This runs on every layout pass, so TextView children that are added or retitled later also
    // get the font.
    addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        for (i in 0 until childCount) {
            (getChildAt(i) as? TextView)?.let { CalligraphyUtils.applyFontToTextView(context, it, "fonts/Lato-Bold.ttf") }
        }
    }
}
