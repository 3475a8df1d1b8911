package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.drasavel.R

/**
 * What the subscribe row shows.
 */
class SubscribeType(val color: Int, val title: String, val phrase: String, val image: Drawable?)

object SubscribeTypeResolver {
    fun resolve(context: Context): SubscribeType = SubscribeType(
        ContextCompat.getColor(context, R.color.subscribe_background),
        context.getString(R.string.subscribe_title),
        context.getString(R.string.subscribe_phrase),
        ContextCompat.getDrawable(context, R.drawable.ic_subscribe)
    )
}
