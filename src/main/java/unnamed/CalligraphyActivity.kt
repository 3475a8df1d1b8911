/*
 * Base activity that wraps its context for Calligraphy and then in the LocaleManager wrapper. It
 * hooks locale handling into the lifecycle: layout direction after creation, refreshLocale on
 * pause and checkLocale on resume. Subclasses pass their layout and also get a helper that colors
 * the status bar.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

/**
 * Subclasses pass their layout resource, which goes straight to AppCompatActivity.
 */
open class CalligraphyActivity(@LayoutRes layoutId: Int) : AppCompatActivity(layoutId) {

    val fontHelper = LocaleManager()

    override fun attachBaseContext(newBase: Context) {
        val calligraphyContext = CalligraphyContextWrapper.wrap(newBase)
        // The Calligraphy wrapper is applied first, so the LocaleManager wrapper sits outermost.
        super.attachBaseContext(fontHelper.wrapContext(calligraphyContext))
    }

    fun setStatusBarColor(@ColorRes color: Int) {
        // Below Lollipop this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window;
            // statusBarColor only takes effect while this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(color)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fontHelper.applyLayoutDirection(this)
    }

    override fun onPause() {
        super.onPause()
        fontHelper.refreshLocale()
    }

    override fun onResume() {
        super.onResume()
        fontHelper.checkLocale(this)
    }
}
