package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R

/**
 * The row shown when a search finds nothing, with the query searched.
 */
class SearchQueryDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(SearchQueryItem.viewTypeId, parent, false)
        ) {}

    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        val query = (item as SearchQueryItem).query
        holder.itemView.findViewById<TextView>(R.id.searchQueryText).text =
            holder.itemView.context.getString(R.string.search_query_empty, query)
    }
}
