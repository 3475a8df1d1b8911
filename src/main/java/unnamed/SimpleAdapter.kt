/*
 * Routes RecyclerView callbacks by each item's viewType to delegates in delegateAdapters. It keeps
 * no state beyond the items list and the map, so callers must call the notify methods themselves
 * after changing items.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SimpleAdapter(
    var items: ArrayList<ListItem>,
    var delegateAdapters: DelegateMap<AdapterDelegate>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateAdapters.get(getItemViewType(position))!!
            .bindViewHolder(position, holder, items.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The !! throws when no delegate is registered for viewType.
        return delegateAdapters.get(viewType)!!.createViewHolder(parent)
    }

}
