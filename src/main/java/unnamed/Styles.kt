package unnamed

import com.drasavel.R

/**
 * Style ids under the names the code uses.
 */
object Styles {
    val SettingsDialogTheme = R.style.SettingsDialogTheme
}
