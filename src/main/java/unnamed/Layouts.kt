package unnamed

import com.drasavel.R

/**
 * Layout ids under the names the code uses.
 */
object Layouts {
    val itemNovena = R.layout.item_novena
    val dialog_read_settings = R.layout.dialog_read_settings
}
