package unnamed

import com.drasavel.R

/**
 * Style ids under the names the code uses.
 */
object Themes {
    val AlertDialog = R.style.LiturgyAlertDialog
}

object ThemeIds {
    /**
     * Style id for the ads premium dialog, kept apart from Themes.
     */
    val adsPremiumDialog = R.style.AdsPremiumDialog
}
