/*
 * Adapter delegate that inflates item_prayer rows and shows each Prayer's name. A tapped row posts
 * its Prayer, wrapped in SingleEvent, to prayerSelected. Every inner ViewHolder writes to the
 * adapter's one LiveData, so all rows report through a single stream.
 */
package unnamed

import com.drasavel.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.widgets.SanctusTextView

/**
 * Binds Prayer items to prayer rows and reports clicks through prayerSelected.
 */
class PrayerListAdapter : AdapterDelegate {

    private val _prayerSelected: MutableLiveData<SingleEvent<Prayer>> = MutableLiveData()
    val prayerSelected: LiveData<SingleEvent<Prayer>> = _prayerSelected

    /**
     * Throws ClassCastException unless the holder came from createViewHolder and the item is a
     * Prayer.
     */
    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ViewHolder).bind(item as Prayer)
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(parent)
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_prayer, parent, false)) {

        /**
         * The view lookup and click listener are redone on each bind, so a recycled row reports
         * the prayer it shows now.
         */
        fun bind(prayer: Prayer) {
            val prayerTitle = itemView.findViewById<SanctusTextView>(R.id.PrayerTitle)
            prayerTitle.text = prayer.name
            itemView.setOnClickListener {
                _prayerSelected.postValue(SingleEvent(prayer))
            }
        }
    }
}
