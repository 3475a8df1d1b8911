package unnamed

import com.drasavel.R

/**
 * Layout resource ids under the names the code uses.
 */
object Layouts {
    val ITEM = R.layout.item_text_picker
}
