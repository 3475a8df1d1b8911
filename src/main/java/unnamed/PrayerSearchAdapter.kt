/*
 * Delegate that inflates and binds PrayerSearch rows, showing each prayer's name. A tap on a row
 * posts that prayer, wrapped in an Event, to prayerSearches, so observers learn which result was
 * chosen without the adapter knowing about navigation.
 */
package unnamed

import android.view.LayoutInflater
import com.drasavel.R
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.teltenix.sanctustextview.SanctusTextView

class PrayerSearchAdapter : AdapterDelegate {

    private val prayerResults = MutableLiveData<Event<Prayer>>()
    val prayerSearches: LiveData<Event<Prayer>> = prayerResults

    /**
     * Both the holder and the item are cast without checks; any other holder or item type throws
     * ClassCastException.
     */
    override fun bindViewHolder(
        position: Int,
        holder: RecyclerView.ViewHolder,
        item: ListItem
    ) {
        (holder as PrayerSearchViewHolder).bind(item as PrayerSearch)
    }

    override fun createViewHolder(parent: ViewGroup): PrayerSearchViewHolder {
        return PrayerSearchViewHolder(parent)
    }

    /**
     * Declared inner so that the click handler can write to the adapter's prayerResults. The row
     * is inflated with attachToRoot false, because RecyclerView attaches it itself.
     */
    inner class PrayerSearchViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            PrayerConstants.PRAYER_SEARCH_LAYOUT,
            parent,
            false
        )
    ) {
        fun bind(prayerSearch: PrayerSearch) {
            itemView.apply {
                findViewById<SanctusTextView>(R.id.textView).text =
                    prayerSearch.prayer.name
                setOnClickListener {
                    prayerResults.value = Event(
                        prayerSearch.prayer
                    )

                }
            }
        }
    }
}
