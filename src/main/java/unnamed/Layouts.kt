package unnamed

import com.drasavel.R

/**
 * Layout resource ids under the names the code uses.
 */
object Layouts {
    val ITEM = R.layout.item_text_picker
    val itemNovena = R.layout.item_novena
    val dialog_read_settings = R.layout.dialog_read_settings
}
