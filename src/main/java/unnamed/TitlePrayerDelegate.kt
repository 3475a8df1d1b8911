/*
 * Adapter delegate that inflates the title_item_prayer layout for a row and casts the holder and
 * item on bind.
 */
package unnamed

import android.view.LayoutInflater
import com.drasavel.R
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class TitlePrayerDelegate : AdapterDelegate {

    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        // These casts throw ClassCastException if another holder or item type is routed to this
        // delegate.
        holder as TitlePrayerDelegate.TitleViewHolder
        holder.bind(item as TitlePrayer)
    }

    override fun createViewHolder(parent: ViewGroup): TitleViewHolder {
        return TitleViewHolder(parent)
    }

    /**
     * Being inner, each holder keeps a reference to its delegate. Inflating with attachToRoot
     * false leaves attaching the view to RecyclerView.
     */
    inner class TitleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.title_item_prayer, parent, false)) {

        fun bind(titlePrayer: TitlePrayer) {
        }

    }
}
