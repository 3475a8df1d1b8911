package unnamed

/**
 * A supported language picked from a language key.
 */
sealed class LanguageChoice(val language: SupportedLocales.Language) {
    /**
     * Each subclass carries its SupportedLocales.Language and adds no other state.
     */
    class English(language: SupportedLocales.Language) : LanguageChoice(language)
    class Portuguese(language: SupportedLocales.Language) : LanguageChoice(language)
    class Spanish(language: SupportedLocales.Language) : LanguageChoice(language)
}
