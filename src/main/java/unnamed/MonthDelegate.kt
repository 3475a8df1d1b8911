/*
 * Renders month header rows in a delegate-based list. isForItem claims MonthItem items,
 * createViewHolder inflates the month layout, and bindItem hands the item to the holder, which
 * shows the month name and year.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import com.teltenix.sanctustextview.SanctusTextView

class MonthDelegate : AbstractItemDelegate() {
    /**
     * Check if this delegate handles the given item.
     */
    override fun isForItem(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is MonthItem
    }

    /**
     * The casts hold only for items accepted by isForItem and holders made by createViewHolder;
     * anything else throws ClassCastException.
     */
    override fun bindItem(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        bindMonth(item as MonthItem, holder as MonthViewHolder, payloads)
    }

    open fun bindMonth(month: MonthItem, viewHolder: MonthViewHolder, payloads: MutableList<Any>) {
        viewHolder.bindMonth(month)
    }

    /**
     * Method for creating a ViewHolder instance for this Delegate
     */
    override fun createViewHolder(parent: ViewGroup): MonthViewHolder {
         return MonthViewHolder(parent)
    }

    inner class MonthViewHolder(parent: ViewGroup):
            RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_delegate_month, parent, false)
            ) {

        fun bindMonth(month: MonthItem) {
            itemView.findViewById<SanctusTextView>(MonthViewIds.monthText).apply {
                // monthIndex indexes the months string array directly, so 0 shows the first entry
                // followed by the year. An index outside the array throws.
                text =
                    "${itemView.context.resources.getStringArray(R.array.months)[month.monthIndex]} ${month.year}"
            }
        }
    }
}
