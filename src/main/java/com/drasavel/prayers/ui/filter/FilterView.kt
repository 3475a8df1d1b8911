/*
 * A horizontal strip of filter chips that inflates view_filter into itself. Once setupList is
 * called, each tap flips the item's actived flag, redraws that row and then passes the item to the
 * caller's listener.
 */
package com.drasavel.prayers.ui.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import kotlinx.android.synthetic.main.view_filter.view.*
import unnamed.FilterItem
import unnamed.NovenaFilterAdapter

class FilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setupList runs, so the click lambda reaches it through a safe call.
     */
    private var adapter: NovenaFilterAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_filter, this, true)
    }

    /**
     * Each call builds a new adapter and layout manager, replacing the previous ones. The listener
     * sees the item after its flag has already been flipped.
     */
    fun setupList(list: List<FilterItem>, listener: (FilterItem) -> Unit) {
        adapter = NovenaFilterAdapter(list) {
            // Looked up by equality, so among equal items the first one's row is redrawn.
            val index = list.indexOf(it)
            // Toggle the tapped filter and redraw only its row
            it.actived = !it.actived
            adapter?.notifyItemChanged(index)
            listener.invoke(it)
        }
        recyclerFilter.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerFilter.adapter = adapter
    }
}
