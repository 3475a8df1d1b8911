/*
 * A list item that always reports the viewTypeItem row layout type.
 */
package unnamed

class ViewTypeItem : ListItem {

    override val viewType: Int
        get() = defaultViewType

    companion object {
        val defaultViewType: Int = RowLayouts.viewTypeItem
    }
}
