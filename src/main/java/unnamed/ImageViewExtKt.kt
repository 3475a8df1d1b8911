/*
 * Loads an image URL into an ImageView with Glide, showing the placeholder resource until the
 * image arrives.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

fun ImageView.loadImage(url: String, context: Context, placeholder: Int) {
    Glide.with(context)
        .load(url)
        .placeholder(placeholder)
        .into(this)
}
