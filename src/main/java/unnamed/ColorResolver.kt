package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Resolves a colour resource with the context's theme.
 */
object ColorResolver {
    /**
     * Resolved against the context's theme, so themed colours follow the context.
     */
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
