/*
 * Sealed base class that stores a language and returns it from getLanguage.
 */
package unnamed

sealed class LanguageOption(private val name : SupportedLocales.Language) {

    fun getLanguage() : SupportedLocales.Language {
        return name
    }
}
