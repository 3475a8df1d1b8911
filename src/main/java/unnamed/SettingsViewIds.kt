package unnamed

import com.drasavel.R

/**
 * View ids of the reading settings dialog.
 */
object SettingsViewIds {
    /**
     * Each value is the R.id of the same name.
     */
    val action_font = R.id.action_font
    val action_font_2 = R.id.action_font_2
    val day_night = R.id.day_night
}
