package unnamed

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

object TextViewStyles {
    /**
     * Applies the style's text appearance (size, colour, font family) to the view.
     */
    fun applyStyle(textView: TextView, @StyleRes style: Int) {
        // TextViewCompat handles the difference between older and newer API levels.
        TextViewCompat.setTextAppearance(textView, style)
    }
}
