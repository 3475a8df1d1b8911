/*
 * Display data for a subscription option: image drawable, title, phrase and color int.
 */
package unnamed

import android.graphics.drawable.Drawable

data class SubscribeType(
    val imageId: Drawable,
    val title: String,
    val phrase: String,
    val color: Int,
)
