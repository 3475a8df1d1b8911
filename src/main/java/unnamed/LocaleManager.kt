package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View

import java.util.Locale
import kotlin.system.exitProcess

class LocaleManager {
  lateinit var locale: Locale

  init {
    locale = Locale.getDefault()
  }

  fun applyLayoutDirection(activity: Activity) {
    val view = activity.window.decorView
    // Reads the JVM default locale, not the locale field, so it follows whatever setLocale last
    // applied.
    view.layoutDirection = if (LocaleUtils.isRtl(Locale.getDefault())) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
  }

  fun restartApp(activity: Activity, intent: Intent) {
    // Starts a fresh task for the same component before the process ends, so the app comes back
    // with the new locale.
    activity.startActivity(Intent.makeRestartActivityTask(intent.component))
    exitProcess(0)
  }

  /***
   * Applies the new locale and restarts the app after a short delay.
   */
  fun setLocaleAndRestart(activity: Activity, intent: Intent, newLocale: Locale) {
    LocaleUtils.setLocale(activity, newLocale)
    locale = newLocale
    // The 500 ms delay gives the locale change time to be stored before exitProcess kills the
    // process.
    Handler().postDelayed({ restartApp(activity, intent) }, 500)
  }

  fun wrapContext(newBase: Context): Context {
    return LocaleUtils.wrap(newBase)
  }

  fun refreshLocale() {
    locale = Locale.getDefault()
  }

  fun checkLocale(activity: Activity) {
    // Compares the locale this manager last saw with the current JVM default.
    if (locale != Locale.getDefault()) {
      // Nothing is done when the locale has changed.
    }
  }

  companion object {
    /**
     * Applies the default locale to the context's resources and returns the context.
     */
    @JvmStatic
    fun applyLocale(context: Context): Context {
      return LocaleUtils.wrap(context)
    }
  }
}
