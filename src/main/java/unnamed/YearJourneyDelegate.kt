/*
 * Adapter delegate for year-journey rows: it inflates the row layout and, on each bind, sets the
 * title view's text from the item. It registers no listeners and exposes no LiveData.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import com.drasavel.widgets.SanctusTextView

class YearJourneyDelegate : AdapterDelegate {
    override fun createViewHolder(parent: ViewGroup): YearJourneyViewHolder {
        return YearJourneyViewHolder(parent)
    }

    override fun bindViewHolder(
        position: Int,
        holder: RecyclerView.ViewHolder,
        item: ListItem
    ) {
        // These casts throw ClassCastException if another holder or item type is routed here.
        holder as YearJourneyViewHolder
        val yearJourney = item as YearJourney
        holder.bindYearJourney(yearJourney)
    }

    inner class YearJourneyViewHolder(
        parent: ViewGroup
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(
            parent.context
        ).inflate(
            R.layout.item_year_journey_delegate,
            parent, false
        )
    ) {

        /**
         * The view is looked up again on every bind instead of being cached in the holder.
         */
        fun bindYearJourney(yearJourney: YearJourney) {
            itemView.findViewById<SanctusTextView>(ViewIds.yearJourneyTitle).text = yearJourney.title
        }


    }
}
