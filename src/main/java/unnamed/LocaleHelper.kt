package unnamed

import android.content.Context

class LocaleHelper {
    /**
     * Returns whatever LocaleManager yields for the base context.
     */
    fun wrapContext(base: Context) : Context = LocaleManager.applyLocale(base)
    fun setLocale(context: Context) {
        LocaleManager.applyLocale(context)
    }
}
