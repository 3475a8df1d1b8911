/*
 * Pads the first item's left and the lastPosition item's right.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val spacing: Int,
    private val lastPosition: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Other items get no offset; if lastPosition is 0, only the left side is padded because
        // the first branch matches first.
        when (position) {
            0 -> outRect.left = spacing
            lastPosition -> outRect.right = spacing
        }
    }
}
