/*
 * A serializable list entry for one day's readings, saint, liturgy, prayer and suggestions, shown
 * with the item_daily layout.
 */
package unnamed

import com.drasavel.R
import java.io.Serializable
import java.util.Date

class DailyItem(
    var date: String,
    var reads: List<ReadReference>,
    var saint: Saint,
    var liturgy: Author?,
    var prayer: HomeCardItem?,
    var dateTime: Date,
    var color: String,
    var suggestionNovena: String = "",
    var suggestionPrayer: String = "",
    var suggestionPlan: String = "",
    var suggestionSubPlan: String = "",
    var imgUrl: String = "",
) : Serializable, ListItem {

    /**
     * Every instance reports the same view type, which is the layout resource id, so a delegate
     * can be keyed by it.
     */
    companion object {
        val viewTypeConstant: Int = R.layout.item_daily
    }

    override val viewType: Int
        get() = viewTypeConstant
}
