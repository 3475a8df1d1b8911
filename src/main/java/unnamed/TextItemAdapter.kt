/*
 * RecyclerView adapter that shows each string of a fixed list in a SanctusTextView from the
 * Layouts.ITEM layout. Taps are reported to onItemClick by position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.teltenix.sanctustextview.SanctusTextView

import java.util.ArrayList

class TextItemAdapter(
        private val items: List<String>,
        val onItemClick: (position: Int) -> Unit
) : RecyclerView.Adapter<TextItemAdapter.ItemViewHolder>() {
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder
            = ItemViewHolder(parent)

    override fun getItemCount(): Int = items.size

    /**
     * Each holder inflates its own item view without attaching it, because RecyclerView adds the
     * view itself.
     */
    inner class ItemViewHolder(
            parent: ViewGroup
    ) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
            .inflate(Layouts.ITEM, parent, false)) {

        fun bind(item: String, position: Int) {
            // The text view is looked up on every bind rather than cached in the holder.
            itemView.findViewById<SanctusTextView>(ViewIds.TEXT).text = item

            // The click reports the position given at bind time, not the holder's current adapter
            // position.
            itemView.setOnClickListener { onItemClick(position) }
        }
    }
}
