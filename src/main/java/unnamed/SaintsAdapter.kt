package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.widgets.SanctusTextView

/**
 * Saint rows publish a one-shot click event through saints.
 */
class SaintsAdapter : AdapterDelegate {

    private val mutableSaints = MutableLiveData<SingleEvent<Saint2>>()
    val saints : LiveData<SingleEvent<Saint2>> = mutableSaints

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SaintViewHolder(parent)

    /**
     * Casts without checking, so it must only receive Saint2 items with this delegate's view
     * holders.
     */
    override fun bindViewHolder(position: Int, viewHolder: RecyclerView.ViewHolder, item: ListItem) =
        (viewHolder as SaintViewHolder).bind(item as Saint2)

    inner class SaintViewHolder(parent : ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(Layouts2.saintItem, parent, false)){
        fun bind(saint : Saint2){
            itemView.findViewById<SanctusTextView>(Ids2.saintName).text = saint.name
            // The name is lowercased before it is highlighted in the description.
            val highlightedString = Highlighter.highlight(saint.description, saint.name.toLowerCase())
            itemView.findViewById<SanctusTextView>(Ids2.saintDescription).text = highlightedString
            itemView.setOnClickListener {
                // Saints with an empty url are not clickable, so no event is emitted for them.
                if (saint.url.isNotEmpty()){
                    mutableSaints.setValue(SingleEvent(saint))
                }
            }
        }
    }
}
