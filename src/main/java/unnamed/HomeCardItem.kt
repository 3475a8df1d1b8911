/*
 * Serializable card model shown in a list; every instance reports the same view type, read from
 * the companion, so an adapter can pick one layout for all cards.
 */
package unnamed

import java.io.Serializable

class HomeCardItem(
    var iconUrl: String,
    var titleCard: String,
    var subTitleCard: String,
    var description: String
) : Serializable, ListItem {
    override val viewType: Int
        get() = Companion.viewType

    override fun toString(): String {
        return "$titleCard $subTitleCard"
    }

    companion object {
        val viewType = Layouts.homeCardItem;
    }
}
