package unnamed

import com.drasavel.R

/**
 * View ids under the names the code uses.
 */
object ViewIds {
    val menu_items_container = R.id.menu_items_container
    val TEXT = R.id.text
    val splashTitle = R.id.splashTitle
}
