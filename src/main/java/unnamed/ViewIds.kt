package unnamed

import com.drasavel.R

/**
 * View ids under the names the code uses.
 */
object ViewIds {
    val menu_items_container = R.id.menu_items_container
    val readDetailView = R.id.readDetailView
    val closeButton = R.id.closeButton
    val readTools = R.id.readTools
    val phraseText = R.id.phraseText
    val addressText = R.id.addressText
    val shareButton = R.id.shareButton
    val shareContainer = R.id.shareContainer
    val adsPremiumView = R.id.adsPremiumView
    val TEXT = R.id.text
    val splashTitle = R.id.splashTitle
}
