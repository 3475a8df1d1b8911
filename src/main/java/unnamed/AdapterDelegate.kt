/*
 * Contract for one list view type: it creates that type's view holder and fills it with an item.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface AdapterDelegate {
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem)
}
