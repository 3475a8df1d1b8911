package unnamed

import com.drasavel.R

/**
 * Layout resource ids under the names the code uses.
 */
object Layouts {
    val homeCardItem = R.layout.item_home_card
    val saint = R.layout.item_saint
    val readItem = R.layout.item_read
}
