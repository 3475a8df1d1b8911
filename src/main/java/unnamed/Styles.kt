package unnamed

import com.drasavel.R

/**
 * Style resource ids under the names the code uses.
 */
object Styles {
    val alertDialog = R.style.AlertDialogTheme
    val AlertDialogTheme = R.style.AlertDialogTheme
}
