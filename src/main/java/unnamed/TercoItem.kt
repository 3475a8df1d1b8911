package unnamed

import com.drasavel.R
import com.teltenix.chaplet.entity.Terco

/**
 * A rosary row of the prayers list, with its type tag.
 */
class TercoItem(val element: Terco, val tags: ArrayList<FilterItem>) : NamedGroup(element.name, tags), ListItem {

    /**
     * The row's layout id serves as its view type, the key that picks its delegate.
     */
    override val viewType: Int
        get() = TYPE

    companion object {
        val TYPE: Int = R.layout.item_prayer_terco
    }
}
