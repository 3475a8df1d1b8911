package unnamed

import com.drasavel.R

/**
 * Layouts of the shared list rows; each is also its row's view type.
 */
object ResourceIds2 {
    val viewTypeItem = R.layout.item_subscribe
    val searchQuery = R.layout.item_search_query
    val errorItem = R.layout.item_error
}
