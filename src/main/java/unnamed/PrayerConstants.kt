package unnamed

import com.drasavel.R

/**
 * Layouts and view types of the prayers list and reader.
 */
object PrayerConstants {
    /**
     * These three names share the item_prayer_search layout, so they are equal.
     */
    val itemUserProgress = R.layout.item_prayer_search
    val prayerSearchViewType = R.layout.item_prayer_search
    val PRAYER_SEARCH_LAYOUT = R.layout.item_prayer_search
    val itemFilter = R.layout.item_filter
    val ACTIVITY_PRAYER_READ = R.layout.activity_prayer_read
}
