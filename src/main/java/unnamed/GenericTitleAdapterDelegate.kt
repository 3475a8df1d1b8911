/*
 * Renders TitleItem rows in a RecyclerView: createViewHolder inflates the title layout into a
 * TitleViewHolder, and bindViewHolder sets that row's title text.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.widgets.SanctusTextView

class GenericTitleAdapterDelegate : AdapterDelegate {

    /**
     * Casts both holder and item, so any other type throws ClassCastException.
     */
    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as TitleViewHolder).bindTitle(item as TitleItem)
    }

    override fun createViewHolder(parent: ViewGroup): TitleViewHolder {
        return TitleViewHolder(parent)
    }

    inner class TitleViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(RowLayouts.titleLayout, parent, false)
    ) {

        fun bindTitle(TtitleGeneric: TitleItem) = with(itemView) {
            findViewById<SanctusTextView>(ViewIds.titleText).text = TtitleGeneric.title
        }
    }
}
