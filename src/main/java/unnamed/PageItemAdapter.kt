/*
 * Adapter delegate that inflates home-card rows, fills each row's image, title and subtitle from a
 * HomeCardItem, and turns taps into one-shot events. Clicks flow from each view holder into the
 * shared private EventLiveData, which observers see only as read-only LiveData.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.widgets.SanctusTextView

class PageItemAdapter : AdapterDelegate {
    private val events = EventLiveData<SingleEvent<HomeCardItem>>()
    val liveEvents: LiveData<SingleEvent<HomeCardItem>> = events


    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        // Unchecked casts: a holder or item of another type throws ClassCastException, so this
        // delegate must only get its own view type.
        holder as ItemViewHolder
        item as HomeCardItem
        holder.bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        return ItemViewHolder(parent)
    }

    inner class ItemViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    Layouts.item_home_card,
                    parent,
                    false
                )
        ) {
        fun bind(remember: HomeCardItem) {
            itemView.findViewById<ImageView>(Ids.img)
                .loadImage(remember.iconUrl, itemView.context, Drawables.placeholder)
            itemView.findViewById<SanctusTextView>(Ids.title).text = remember.titleCard
            itemView.findViewById<SanctusTextView>(Ids.subtitle).text = remember.subTitleCard
            // The listener is replaced on each bind, so a recycled row emits the item it now
            // shows.
            itemView.setOnClickListener { events.emit(SingleEvent(remember)) }
        }
    }
}
