/*
 * Base activity that routes locale handling through one LocaleManager kept for its whole life: the
 * incoming context is wrapped before attach, then the delegate is called after creation, on pause
 * and on resume.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    private val delegate = LocaleManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.applyLayoutDirection(this)
    }

    override fun onPause() {
        super.onPause()
        delegate.refreshLocale()
    }

    override fun onResume() {
        super.onResume()
        delegate.checkLocale(this)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(delegate.wrapContext(newBase))
    }

    fun setStatusBarColor(@ColorRes color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This flag lets the window paint the status bar colour set next; releases before
            // Lollipop skip both steps.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(color)
        }
    }
}
