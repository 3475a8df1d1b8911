package unnamed

import com.drasavel.R
import java.util.Date

/**
 * Whatever viewTypeValue holds, the row is always drawn with item_journey_delegate.
 */
class JourneyItem(
        val title: String,
        val description: String,
        val viewTypeValue: Int,
        val date: Date
) : ListItem {

    override val viewType: Int
        get() = R.layout.item_journey_delegate

    companion object
}
