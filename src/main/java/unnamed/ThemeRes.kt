package unnamed

import com.drasavel.R

/**
 * Themes of the store's dialogs.
 */
object ThemeRes {
    /**
     * A style resource id. Pass it where a dialog theme is expected.
     */
    val alertDialog = R.style.StoreAlertDialog
}
