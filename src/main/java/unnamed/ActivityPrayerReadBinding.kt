/*
 * Wraps an activity_prayer_read root and finds the reader view and the tools widget once, when
 * built. vm and activity are only held here for the screen to set and read; nothing here is wired
 * to them.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import com.drasavel.R
import com.drasavel.prayers.ui.prayers.detail.PrayersDetailActivity
import com.drasavel.widgets.ReadToolsWidget
import com.teltenix.readdetailview.ReadDetailView

/**
 * The prayer reader's views (layout activity_prayer_read).
 */
class ActivityPrayerReadBinding private constructor(val root: View) {

    val readDetailView: ReadDetailView = root.findViewById(R.id.readDetailView)
    val readTools: ReadToolsWidget = root.findViewById(R.id.readTools)

    // The layout's variables.
    var vm: PrayerViewModel? = null
    var activity: PrayersDetailActivity? = null

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityPrayerReadBinding =
            bind(inflater.inflate(R.layout.activity_prayer_read, null, false))

        fun bind(view: View): ActivityPrayerReadBinding = ActivityPrayerReadBinding(view)
    }
}
