/*
 * Adapter delegate that inflates one row per novena, shows its name and turns a tap on the row
 * into an event on novenaEvents. The list adapter calls createViewHolder, then bindViewHolder for
 * each position. The holder is an inner class so its click listener can write to the delegate's
 * LiveData.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.drasavel.widgets.SanctusTextView
import com.teltenix.novena.entity.Novena

class NovenaAdapterDelegate : AdapterDelegate {

    private val mutableNovenaEvents = MutableLiveData<SingleEvent<Novena>>()

    val novenaEvents: LiveData<SingleEvent<Novena>> = mutableNovenaEvents

    override fun createViewHolder(parent: ViewGroup): NovenaViewHolder =
        NovenaViewHolder(parent)

    /**
     * Casts holder and item without checks, so it must receive only holders from createViewHolder
     * and Novena items; anything else throws ClassCastException.
     */
    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as NovenaViewHolder).bindNovena(item as Novena)
    }

    inner class NovenaViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(Layouts.novenaItem, parent, false)
    ) {

        fun bindNovena(novena: Novena) {
            with(itemView) {
                findViewById<SanctusTextView>(Ids.novenaName).apply {
                    text = novena.name
                }
                // setValue must run on the main thread, which click callbacks do; each bind
                // replaces the listener, so a recycled row reports the novena bound last.
                setOnClickListener {
                    mutableNovenaEvents.setValue(SingleEvent(novena))
                }
            }
        }
    }

}
