/*
 * List row holding a search query string, reported under the search-query view type.
 */
package unnamed

class SearchQueryItem(val query : String) : ListItem{
    override val viewType: Int
        get() = SearchQueryItem.viewTypeId

    companion object{
        val viewTypeId = RowLayouts.searchQuery
        val VIEW_TYPE = viewTypeId
    }
}
