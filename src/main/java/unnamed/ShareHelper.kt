/*
 * Shares a bitmap through ACTION_SEND intents. createImageIntent writes the bitmap as a PNG into
 * one fixed file under the cache's shared folder. It then wraps that file in a FileProvider
 * content URI and grants read permission. Both public methods open a chooser on that intent;
 * shareBitmap also adds text.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Shares a bitmap: written as a PNG to the app's cache and sent through the FileProvider's content
 * URI, so the receiving app can read it.
 */
class ShareHelper {

    fun shareBitmap(activity: Activity, bitmap: Bitmap, text: String) {
        val intent = createImageIntent(activity, bitmap, true)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    fun share(activity: Activity, bitmap: Bitmap, asImage: Boolean) {
        activity.startActivity(Intent.createChooser(createImageIntent(activity, bitmap, asImage), null))
    }

    private fun createImageIntent(activity: Activity, bitmap: Bitmap, asImage: Boolean): Intent {
        val folder = File(activity.cacheDir, SHARED_FOLDER)
        folder.mkdirs()
        val file = File(folder, SHARED_FILE)
        // Each call overwrites the same share.png, so a new share replaces the image of any
        // earlier one.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = FileProvider.getUriForFile(activity, activity.packageName + AUTHORITY_SUFFIX, file)
        return Intent(Intent.ACTION_SEND).apply {
            type = if (asImage) "image/png" else "*/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    companion object {
        private const val SHARED_FOLDER = "shared"
        private const val SHARED_FILE = "share.png"
        const val AUTHORITY_SUFFIX = ".fileprovider"
    }
}
