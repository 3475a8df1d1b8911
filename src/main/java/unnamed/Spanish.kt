/*
 * Another LanguageOption data variant, compared by the wrapped language.
 */
package unnamed

data class Spanish(val name : SupportedLocales.Language) : LanguageOption(name)
