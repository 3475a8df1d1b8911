/*
 * Data subclass of LanguageOption whose equality follows the wrapped language.
 */
package unnamed

data class English(val name: SupportedLocales.Language) : LanguageOption(name)
