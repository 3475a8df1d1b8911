/*
 * Inflates the rosary row, shows the rosary's name and turns a row tap into an Event on
 * onItemClick that wraps the tapped Terco.
 */
package unnamed

import com.drasavel.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.widgets.SanctusTextView
import com.teltenix.chaplet.entity.Terco

/**
 * Draws the rosary rows of the prayers list and reports the tapped rosary.
 */
class TercoAdapter : AdapterDelegate {

    /**
     * Only the adapter writes to this LiveData, and observers get the read-only view.
     */
    private val clicks = MutableLiveData<Event<Terco>>()
    val onItemClick: LiveData<Event<Terco>> = clicks

    override fun createViewHolder(parent: ViewGroup) = TercoViewHolder(parent)

    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as TercoViewHolder).bind(item as TercoItem)
    }

    inner class TercoViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(TercoItem.TYPE, parent, false)
    ) {
        fun bind(item: TercoItem) {
            itemView.findViewById<SanctusTextView>(R.id.tercoName).text = item.element.name
            // Setting value directly works because click listeners run on the main thread. The
            // listener is replaced on each bind, so a recycled row reports its current rosary.
            itemView.setOnClickListener { clicks.value = Event(item.element) }
        }
    }
}
