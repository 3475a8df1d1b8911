package unnamed

import com.drasavel.R
import java.util.Date

/**
 * The row is always drawn with item_journey_delegate; color tints its circle.
 */
class JourneyItem(
        val title: String,
        val description: String,
        val color: Int,
        val date: Date
) : ListItem {

    override val viewType: Int
        get() = R.layout.item_journey_delegate

    companion object
}
