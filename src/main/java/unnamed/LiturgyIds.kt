package unnamed

import com.drasavel.R

/**
 * View ids of the reading popup.
 */
object LiturgyIds {
    /**
     * R.id.textTitle is also the profile's title view id.
     */
    val textTitle = R.id.textTitle
    val textContent = R.id.textContent
    val popup_close = R.id.popup_close
}
