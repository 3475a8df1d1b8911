/*
 * LanguageOption variant; as a data class, two instances are equal when their languages match.
 */
package unnamed

data class Portuguese(val name: SupportedLocales.Language) : LanguageOption(name)
