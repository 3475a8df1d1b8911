package unnamed

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import java.util.Locale

/**
 * Applies the default locale to contexts and changes it.
 */
object LocaleUtils {

    /**
     * True for right-to-left scripts such as Arabic or Hebrew.
     */
    fun isRtl(locale: Locale): Boolean =
        TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL

    /**
     * The JVM default changes too, so later calls to wrap and Locale.getDefault() see this locale.
     */
    fun setLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        val resources = context.resources
        // A copy, so the configuration the resources hold is not edited in place before the
        // update.
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * Puts the default locale in the context's resources and returns the same context, so wrappers
     * around it (calligraphy) stay in place.
     */
    fun wrap(context: Context): Context {
        setLocale(context, Locale.getDefault())
        return context
    }
}
