/*
 * Stateless Android helpers that render a view into a bitmap, format dates and strings for
 * display, and build or launch plain-text share and URL-view intents. No function depends on
 * shared state or call order, and only formatPrice calls another helper. The functions that take a
 * Context start activities themselves, while createShareIntent returns its intent for the caller
 * to start.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.text.format.DateFormat
import android.view.View

import java.net.InetAddress
import java.util.Date

object ShareUtils {
    fun captureView(view: View): Bitmap {
        // The bitmap matches the view's current size, so the view must already be laid out,
        // because createBitmap rejects a zero width or height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgDrawable = view.background
        // The background is painted before the view's content, and white is used when there is
        // none, so transparent areas do not stay transparent in the capture.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return bitmap
    }

    fun formatDay(date: Date): String {
        val datetime = DateFormat.format("dd", date)
          return datetime.toString()
    }

    fun formatDayAndMonth(date: Date): String {
        val month = DateFormat.format("MMM", date)
        val day = DateFormat.format("dd", date)
        return "$day $month"
    }

    fun formatMonthShort(date: Date): String {
        // Dots are removed from the month abbreviation, so a locale form such as "jan." becomes
        // "jan".
        return DateFormat.format("MMM", date).toString().replace(".", "", false)
    }

    fun textSizeFor(context: Context, text: String): Float {
        // The dimensions are read, but fixed sizes are returned
        context.resources.getDimension(DimenRes.text_size_small)
        context.resources.getDimension(DimenRes.text_size_medium)
        // The 50-character boundary is inclusive: 50 characters gives 30f and 51 gives 25f.
        if (text.length <= 50) {
            return 30.0f
        } else {
            return 25.0f
        }
    }

    fun createShareIntent(text: String): Intent {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        shareIntent.type = "text/plain"
        return shareIntent
    }

    fun isOnline(): Boolean {
        var isOnline = false
        try {
            isOnline = (InetAddress.getByName("google.com").equals("")).not()
        } catch (e: Exception) {
            isOnline = false
        }
        return isOnline
    }

    fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        // startActivity throws if no installed app can handle the ACTION_VIEW intent.
        context.startActivity(intent)
    }

    fun removeDigits(text: String): String {
        return text.replace("0","",false).
                replace("1", "",false).
                replace("2", "",false).
                replace("3", "", false).
                replace("4", "", false).
                replace("5", "",false).
                replace("6", "",false).
                replace("7", "", false).
                replace("8", "",false).
                replace("9", "",false)

    }

    fun formatAddress(text: String): String {
        // Only the first two hyphens change, so "Main St-12-Springfield" becomes "Main St 12,
        // Springfield" and any later hyphens stay.
        return text.replaceFirst("-", " ", false).replaceFirst("-", ", ", false)
    }

    fun formatPrice(priceText: String): String {
        // Once digits, dots, commas and hyphens are removed, only the non-numeric parts remain, so
        // "$1,200.00" becomes "$".
        val withoutDigits = removeDigits(priceText)
        return withoutDigits.replace(".", "", false).
                replace(",", "", false).
                replace("-", "", false)
    }

    fun shareText(text: String, context: Context) {
        val managerShareIntent = Intent()
        managerShareIntent.action = Intent.ACTION_SEND
        managerShareIntent.putExtra(Intent.EXTRA_TEXT, text)
        managerShareIntent.type = "text/plain"
        context.startActivity(managerShareIntent)
    }

    fun shareInvite(text: String, context: Context) {
        val invite = context.getString(StringRes.share_invite_friend)
        val managerShareIntent = Intent()
        managerShareIntent.action = Intent.ACTION_SEND
        // Newlines in the invite resource become spaces, so the invite stays on one line after the
        // blank line that separates it from the caller's text.
        val annotation = invite.replace("\n", " ", false)
        val referralInvite = text + "\n\n" + annotation
        managerShareIntent.putExtra(Intent.EXTRA_TEXT, referralInvite)
        managerShareIntent.type = "text/plain"
        context.startActivity(managerShareIntent)
    }


}
