/*
 * List delegate that shows each prayer's name and publishes the tapped prayer, wrapped in Event,
 * through the prayers LiveData.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.widgets.SanctusTextView

class PrayerAdapter: AdapterDelegate {
    /**
     * Kept private and mutable so that only row clicks here can publish; outside code sees the
     * read-only prayers view.
     */
    private val prayersSubject: MutableLiveData<Event<Prayer>> = MutableLiveData()
    val prayers: LiveData<Event<Prayer>> = prayersSubject

    override fun createViewHolder(parent: ViewGroup): PrayerViewHolder = PrayerViewHolder(parent)

    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as PrayerViewHolder
        // The cast assumes only Prayer items reach this delegate.
        viewHolder.bindPrayer(item as Prayer)
    }

    inner class PrayerViewHolder(parent: ViewGroup)
        : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(Layouts.prayer, parent, false)
        ) {

        fun bindPrayer(prayer: Prayer) {
            itemView.findViewById<SanctusTextView>(ViewIds.prayerTitle).apply {
                text = prayer.name
            }
            itemView.setOnClickListener {
                // Setting value directly requires the main thread, which click listeners run on.
                // The listener is replaced on each bind, so a recycled row reports the prayer it
                // now shows.
                prayersSubject.value = Event(prayer)
            }
        }
    }

}
