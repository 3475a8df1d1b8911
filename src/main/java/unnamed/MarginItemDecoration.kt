/*
 * Spaces RecyclerView rows using a dimension resource, read once in pixels at construction.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the given dimension around every row.
 */
class MarginItemDecoration(context: Context, @DimenRes marginRes: Int) : RecyclerView.ItemDecoration() {

    private val margin = context.resources.getDimensionPixelSize(marginRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The top and bottom get half the margin each, so neighbouring rows end up one full margin
        // apart. A 16 px margin gives 8 px at each of these edges.
        outRect.set(margin, margin / 2, margin, margin / 2)
    }
}
