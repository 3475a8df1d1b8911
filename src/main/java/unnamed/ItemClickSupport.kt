/*
 * Gives RecyclerView rows click handling without adapter code. Each child view gets one shared
 * listener when it attaches and loses it when it detaches. The listener reports the view's adapter
 * position. attach stores the instance under a view tag so that a later attach can unhook it.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports clicks on a RecyclerView's rows by adapter position.
 */
class ItemClickSupport private constructor(
    private val recyclerView: RecyclerView,
    private val listener: OnItemClickListener
) : RecyclerView.OnChildAttachStateChangeListener {

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * The position can be RecyclerView.NO_POSITION (-1) while a view has no adapter position, and
     * it is passed on unchanged.
     */
    private val clickListener = View.OnClickListener { view ->
        listener.onItemClick(recyclerView.getChildAdapterPosition(view))
    }

    override fun onChildViewAttachedToWindow(view: View) {
        view.setOnClickListener(clickListener)
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        view.setOnClickListener(null)
    }

    companion object {
        /** Replaces the support a previous call attached to the same list. */
        fun attach(recyclerView: RecyclerView, listener: OnItemClickListener): ItemClickSupport {
            (recyclerView.getTag(TAG_KEY) as? ItemClickSupport)?.let {
                recyclerView.removeOnChildAttachStateChangeListener(it)
            }
            val support = ItemClickSupport(recyclerView, listener)
            recyclerView.setTag(TAG_KEY, support)
            recyclerView.addOnChildAttachStateChangeListener(support)
            return support
        }

        private val TAG_KEY = com.drasavel.R.id.item_click_support
    }
}
