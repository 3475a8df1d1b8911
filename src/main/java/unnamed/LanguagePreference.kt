/*
 * On first use, saves under LANGUAGE the supported language code that matches the device locale;
 * an existing non-empty value is kept.
 */
package unnamed

import java.util.Locale

internal class LanguagePreference(val appPref: AppPreferences) : SetLanguageUseCase {
    override fun setDefaultLanguage() {
        val value = appPref.getString("LANGUAGE", "")
        val lang = Locale.getDefault().getLanguage()
        if (value.isNullOrEmpty()) {
            appPref.saveValue("LANGUAGE", SupportedLocales.fromKey(lang).getLanguage().code)
        }

    }
}
