/*
 * Fills the subscribe card from resources: image, title, phrase and colour.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import com.drasavel.R

/**
 * The content of the subscribe card.
 */
object SubscribeTypeResolver {

    /**
     * The !! throws if the drawable cannot be loaded, since the image field is non-null.
     */
    fun resolve(context: Context): SubscribeType = SubscribeType(
        imageId = ContextCompat.getDrawable(context, R.drawable.ic_subscribe)!!,
        title = context.getString(R.string.subscribe_card_title),
        phrase = context.getString(R.string.subscribe_card_phrase),
        color = ContextCompat.getColor(context, R.color.subscribe_card)
    )
}
