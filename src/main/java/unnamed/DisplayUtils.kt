/*
 * Reads screen measures from the context's display metrics: the width in pixels, and dp converted
 * to pixels with the fraction dropped.
 */
package unnamed

import android.content.Context
import android.util.TypedValue

object DisplayUtils {

    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun dpToPx(context: Context, dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}
