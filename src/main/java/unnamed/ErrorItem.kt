/*
 * List row wrapping a throwable and a display color, which defaults to blue, under the error-item
 * view type.
 */
package unnamed

import android.graphics.Color

class ErrorItem (val error : Throwable, val color: Int = Color.BLUE): ListItem{
    override val viewType: Int
        get() = ErrorItem.viewTypeId

    companion object {
        val viewTypeId = RowLayouts.errorItem
        val VIEW_TYPE = viewTypeId
    }

}
