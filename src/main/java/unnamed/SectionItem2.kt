/*
 * A titled list entry with child items; every instance reports the same section view type.
 */
package unnamed

class SectionItem(val title: String, val list: ArrayList<ListItem>) : ListItem {

    override val viewType: Int get() = viewTypeId

    companion object {
        val viewTypeId = Layouts.item_section
    }
}
