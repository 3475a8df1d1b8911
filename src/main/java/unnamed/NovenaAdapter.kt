/*
 * Shows Chaplet items as novena rows and reports taps through a LiveData of one-shot events. Each
 * row shows the name and a progress bar counting done days out of all days.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.widgets.SanctusTextView
import com.teltenix.novena.entity.Novena

class NovenaAdapter : AdapterDelegate {
    private val mutableEvents = MutableLiveData<SingleEvent<Novena>>()
    val events: LiveData<SingleEvent<Novena>> = mutableEvents

    override fun createViewHolder(parent: ViewGroup) =
        NovenaViewHolder(parent)

    /**
     * Assumes the holder came from createViewHolder and the item is a Chaplet; any other type
     * throws ClassCastException.
     */
    override fun bindViewHolder(
        position: Int,
        holder: RecyclerView.ViewHolder,
        item: ListItem
    ) = (holder as NovenaViewHolder).bind((item as Chaplet).novena)

    inner class NovenaViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(Layouts.itemNovena, parent, false)
    ) {
        fun bind(novena: Novena) {
            // For example, "HOLY SPIRIT" becomes "Holy spirit": the whole name is lowercased, then
            // only its first character is uppercased.
            itemView.findViewById<SanctusTextView>(Ids.novenaName).text =
                novena.name.lowercase().replaceFirstChar { it.uppercase() }
            itemView.setOnClickListener { mutableEvents.value = SingleEvent(novena) }

            itemView.findViewById<ProgressBar>(Ids.novenaProgress).max =
                novena.days.size
            itemView.findViewById<ProgressBar>(Ids.novenaProgress).progress =
                novena.days.count { it.done }
        }
    }
}
