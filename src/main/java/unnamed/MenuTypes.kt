package unnamed

/** Rows of the profile's app menu. */
sealed class MainMenuType : AbstractHolder() {
    /**
     * Objects, so a row type compares by identity and one instance serves every row.
     */
    object Liturgy : MainMenuType()
    object Alerts : MainMenuType()
}

/** Rows of the profile's language menu. */
sealed class LanguageMenuType : AbstractHolder() {
    object Portuguese : LanguageMenuType()
    object English : LanguageMenuType()
    object Spanish : LanguageMenuType()
}
