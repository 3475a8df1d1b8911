/*
 * Builds a view intent that opens this app's Google Play store page, found by the context's
 * package name.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri

object PlayStoreHelper {
    fun buildPlayStoreIntent(context: Context): Intent {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")
        return Intent(Intent.ACTION_VIEW, uri)
    }
}
