package unnamed

import com.drasavel.R

/**
 * Layouts of the shared list rows; each also serves as its row's view type.
 */
object RowLayouts {
    /**
     * Layout resource ids are unique, so no two rows share a view type.
     */
    val errorItem = R.layout.item_error
    val searchQuery = R.layout.item_search_query
    val viewTypeItem = R.layout.item_subscribe
    val titleLayout = R.layout.title_item
}
