/*
 * Inflates the search-query row and shows the query of each SearchQueryItem bound to it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R

/**
 * Draws a SearchQueryItem: the query text.
 */
class SearchQueryDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(RowLayouts.searchQuery, parent, false)
        ) {}

    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        // The cast throws if any other item is routed here, and the text view is looked up on
        // every bind because the anonymous holder keeps no references.
        holder.itemView.findViewById<TextView>(R.id.txtQuery).text = (item as SearchQueryItem).query
    }
}
