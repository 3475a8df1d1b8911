/*
 * Adapter delegate that inflates item_terco rows and shows each Terco's name. A tapped row posts
 * its Terco once, wrapped in SingleEvent, on tercoSelected. The inner ViewHolder writes to the
 * adapter's LiveData, so every row reports through that one stream.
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

class TercoListAdapter : AdapterDelegate {

    private val _tercoSelected: MutableLiveData<SingleEvent<Terco>> = MutableLiveData()
    val tercoSelected: LiveData<SingleEvent<Terco>> = _tercoSelected

    /**
     * Casts fail with ClassCastException unless the holder came from createViewHolder and the item
     * is a Terco.
     */
    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as ViewHolder).bind(item as Terco)
    }

    override fun createViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(parent)
    }

    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_terco, parent, false)) {

        /**
         * The listener is replaced on each bind, so a recycled row reports the terco it shows now.
         */
        fun bind(terco: Terco) {
            val tercoTitle = itemView.findViewById<SanctusTextView>(R.id.TercoTitle)
            tercoTitle.text = terco.name
            itemView.setOnClickListener {
                _tercoSelected.postValue(SingleEvent(terco))
            }
        }
    }
}
