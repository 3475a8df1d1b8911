/*
 * Adapter delegate for phrase-of-the-day rows: it inflates the row layout and makes the whole row
 * clickable, publishing the bound PhraseDay wrapped in a SingleEvent. Observers of
 * phraseDaysLiveData receive each tap as a one-shot event.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

class PhraseDayDelegate() : AdapterDelegate {

    private val phraseDays = PublishLiveData<SingleEvent<PhraseDay>>()
    val phraseDaysLiveData: LiveData<SingleEvent<PhraseDay>> = phraseDays

    override fun createViewHolder(parent: ViewGroup): PhraseDayViewHolder {
        return PhraseDayViewHolder(parent)
    }

    override fun bindViewHolder(
        position: Int,
        holder: RecyclerView.ViewHolder,
        item: ListItem
    ) {
        // These casts throw ClassCastException if another holder or item type is routed here.
        holder as PhraseDayViewHolder
        val phraseDay = item as PhraseDay
        holder.bindPhraseDay(phraseDay)
    }

    inner class PhraseDayViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(
            Layouts.phraseDayItem,
            parent, false
        )
    ) {
        /**
         * Each bind replaces the row listener, so a recycled view publishes only its current
         * PhraseDay.
         */
        fun bindPhraseDay(phraseDay: PhraseDay) {
            itemView.setOnClickListener {
                phraseDays.publish(SingleEvent(phraseDay))
            }
        }
    }

}
