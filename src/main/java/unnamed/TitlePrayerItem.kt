package unnamed

import com.drasavel.R

/**
 * A row drawn by the title delegates (TitlePrayerAdapter, TitlePrayerDelegate).
 */
interface TitlePrayer : ListItem

/**
 * The title row with the invite-a-friend button.
 */
class TitlePrayerItem : TitlePrayer {
    /**
     * The layout id serves as the view type, the same value layoutId() returns.
     */
    override val viewType: Int
        get() = layoutId()

    companion object {
        fun layoutId() = R.layout.itemview_title_prayer
    }
}
