package unnamed

import com.drasavel.R

/**
 * View ids of the profile's slide-in menu.
 */
object MenuIds {
    /**
     * Exposes R ids under these names so callers use MenuIds.
     */
    val app_menu_view = R.id.app_menu_view
    val language_menu_view = R.id.language_menu_view
    val menuSubscriptions = R.id.menuSubscriptions
    val layoutSubscription = R.id.layoutSubscription
}
