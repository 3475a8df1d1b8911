/*
 * Delegate that inflates and binds saint rows, highlighting the saint's lowercased name inside its
 * description. Clicking a row whose saint has a non-empty url posts that saint as a one-shot event
 * on saints for observers to consume. Rows whose saint has no url ignore clicks.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.widgets.SanctusTextView

class SaintsAdapter : AdapterDelegate {

    private val mutableSaints = MutableLiveData<SingleEvent<Saint>>()
    val saints : LiveData<SingleEvent<Saint>> = mutableSaints

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SaintViewHolder(parent)

    /**
     * Casts without checking, so it must only receive Saint items with this delegate's view
     * holders.
     */
    override fun bindViewHolder(position: Int, viewHolder: RecyclerView.ViewHolder, item: ListItem) =
        (viewHolder as SaintViewHolder).bind(item as Saint)

    /**
     * Inner, so the click listener can reach the adapter's mutableSaints.
     */
    inner class SaintViewHolder(parent : ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(Layouts2.saintItem, parent, false)){
        fun bind(saint : Saint){
            itemView.findViewById<SanctusTextView>(Ids2.saintName).text = saint.name
            val highlightedString = Highlighter.highlight(saint.description, saint.name.toLowerCase())
            itemView.findViewById<SanctusTextView>(Ids2.saintDescription).text = highlightedString
            itemView.setOnClickListener {
                if (saint.url.isNotEmpty()){
                    // setValue, unlike postValue, must run on the main thread, which is where
                    // click listeners run.
                    mutableSaints.setValue(SingleEvent(saint))
                }
            }
        }
    }
}
