/*
 * Adapter delegate that inflates journey rows and fills them from a JourneyItem. createViewHolder
 * builds the holder, and bindViewHolder casts the generic holder and item before handing them to
 * bindUserJourney. That method sets the title, description and formatted date, and tints the
 * circle with the item's color.
 */
package unnamed

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drasavel.R

class JourneyDelegate: AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): JourneyViewHolder = JourneyViewHolder(parent)

    /**
     * Both casts throw ClassCastException if this delegate receives a holder or item of another
     * type.
     */
    override fun bindViewHolder(position: Int, viewHolder: RecyclerView.ViewHolder, item: ListItem) {
        (viewHolder as JourneyViewHolder).bindUserJourney(item as JourneyItem)
    }

    inner class JourneyViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_journey_delegate, parent, false)){
        fun bindUserJourney(userJourney: JourneyItem){
            itemView.findViewById<TextView>(JourneyViewIds.journeyTitle).text = transformText(userJourney.title)
            itemView.findViewById<TextView>(JourneyViewIds.journeyDescription).text = userJourney.description
            itemView.findViewById<TextView>(JourneyViewIds.journeyDate).text = ShareUtils.formatDayAndMonth(userJourney.date)
            // SRC_ATOP recolors only the pixels the background already draws.
            itemView.findViewById<View>(JourneyViewIds.viewCircle).background.setColorFilter(userJourney.color, PorterDuff.Mode.SRC_ATOP)
        }
    }
}
