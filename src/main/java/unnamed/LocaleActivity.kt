/*
 * Application base that wraps the base context through LocaleHelper before the framework attaches
 * it, and calls setLocale again after every configuration change.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.res.Configuration

open class LocaleActivity : Application() {
    private val localeDelegate = LocaleHelper()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        localeDelegate.setLocale(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(localeDelegate.wrapContext(base))
    }

}
