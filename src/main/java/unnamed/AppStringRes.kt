/*
 * The store's confirm and cancel dialog label string ids.
 */
package unnamed

import com.drasavel.R

/**
 * Dialog button labels.
 */
object AppStringRes {
    val confirm = R.string.store_confirm
    val cancel = R.string.store_cancel
}
