/*
 * RecyclerView adapter that shows a fixed list of filter tags. Each bound row shows its tag and
 * picks the active or inactive background drawable from the item's isActived flag. Clicks on the
 * row are forwarded to onFilterClick with that item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.teltenix.sanctustextview.SanctusTextView

class NovenaFilterAdapter(val items: List<FilterItem>, val onFilterClick: (FilterItem) -> Unit) : RecyclerView.Adapter<NovenaFilterAdapter.FilterViewHolder>() {

    /**
     * position indexes items directly, so it must stay below items.size, which getItemCount
     * reports.
     */
    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bindFilter(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        return FilterViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class FilterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(PrayerConstants.itemFilter, parent, false)) {
        fun bindFilter(filter: FilterItem) {
            itemView.findViewById<SanctusTextView>(FilterViewIds.filterText).text = filter.tag
            if (filter.isActived) {
                itemView.findViewById<SanctusTextView>(FilterViewIds.filterText).background = ContextCompat.getDrawable(itemView.context,  filter.backgroundDrawable)
            } else {
                itemView.findViewById<SanctusTextView>(FilterViewIds.filterText).background = ContextCompat.getDrawable(itemView.context,  filter.backgroundDrawableDeactive)
            }
            // The listener is replaced on every bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener { onFilterClick(filter) }
        }
    }
}
