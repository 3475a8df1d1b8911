package unnamed

import android.content.Context
import android.os.Bundle

/**
 * Every locale step goes through one delegate per activity.
 */
open class BaseActivity : w4() {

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
        // The context is wrapped before super attaches it, so resources load under the delegate's
        // locale.
        super.attachBaseContext(delegate.wrapContext(newBase))
    }
}
