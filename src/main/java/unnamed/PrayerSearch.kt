/*
 * List entry pairing a prayer with its filters and named after the prayer. Both the instance and
 * the companion report the shared prayerSearchViewType constant.
 */
package unnamed

import java.util.ArrayList

data class PrayerSearch(
        val prayer: Prayer,
        val filters: ArrayList<FilterItem>
) : NamedGroup(prayer.name, filters), ListItem {

    override val viewType get() = VIEW_TYPE

    companion object {
        private val VIEW_TYPE = PrayerConstants.prayerSearchViewType
        val viewType: Int
            get() = VIEW_TYPE
    }
}
