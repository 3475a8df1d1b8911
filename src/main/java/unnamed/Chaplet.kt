package unnamed

import com.drasavel.R
import com.teltenix.novena.entity.Novena

/**
 * A novena row of the prayers list, with its type tag.
 */
class Chaplet(val novena: Novena, val tags: ArrayList<FilterItem>) : NamedGroup(novena.name, tags), ListItem {

    /**
     * Every Chaplet row uses the item_novena layout as its view type.
     */
    override val viewType: Int
        get() = TYPE

    companion object {
        val TYPE: Int = R.layout.item_novena
    }
}
