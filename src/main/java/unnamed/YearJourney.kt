package unnamed

import com.drasavel.R

/**
 * The year header of the journey list.
 */
class YearJourney(val title: String) : ListItem {
    /**
     * The layout id doubles as the view type, so no ViewTypes entry is needed.
     */
    override val viewType: Int
        get() = R.layout.item_year_journey_delegate
}
