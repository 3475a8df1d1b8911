/*
 * Titled group of nested list items whose view type is the section layout id.
 */
package unnamed

import java.util.ArrayList

class SectionItem(
    val title: String,
    val list: ArrayList<ListItem>
) : ListItem {
    override val viewType: Int
        get() = VIEW_TYPE

    companion object {
        val VIEW_TYPE = Layouts.item_section
    }
}
