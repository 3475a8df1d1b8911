/*
 * Maps language codes to the three supported locales and to a LanguageOption, falling back to
 * English for keys it does not recognize.
 */
package unnamed

import java.util.Locale

class SupportedLocales {

    enum class Language(val code: String) {
        ENGLISH("en"),
        SPANISH("es"),
        PORTUGUESE("pt")
    }

    companion object {
        private val SUPPORTED_LOCALES = listOf(
            Locale("en", "US"),
            Locale("pt", "BR"),
            Locale("es", "ES")
        )

        /**
         * Returns the first supported locale whose language starts with the argument, so "pt"
         * gives pt-BR; an argument that matches none makes !! throw NullPointerException.
         */
        fun findLocale(language: String): Locale {
            return SUPPORTED_LOCALES.firstOrNull {
                it.language.startsWith(language)
            }!!
        }

        /**
         * Checks prefixes in the order English, Portuguese, Spanish, so "pt_BR" gives Portuguese
         * and any key without a known prefix gives English.
         */
        fun fromKey(key: String): LanguageOption {
            val langKey = when {
                key.startsWith(Language.ENGLISH.code) -> English(
                    Language.ENGLISH
                )
                key.startsWith(Language.PORTUGUESE.code) -> Portuguese(
                    Language.PORTUGUESE
                )
                key.startsWith(Language.SPANISH.code) -> Spanish(
                    Language.SPANISH
                )
                else -> English(
                    Language.ENGLISH
                )
            }
            return langKey
        }
    }
}
