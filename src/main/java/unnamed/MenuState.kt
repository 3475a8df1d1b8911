package unnamed

/**
 * Rows for one of the profile menus; type tells which menu (LanguageState.Empty is the app menu,
 * LanguageState.Languages the language menu).
 */
sealed class MenuState {
    /** The first rows of a menu. */
    data class Items(val items: List<MenuItem>, val type: LanguageState) : MenuState()
    /** New state of rows already shown. */
    data class Other(val items: List<MenuItem>, val type: LanguageState) : MenuState()
    /**
     * Has no LanguageState type, unlike Items and Other.
     */
    data class Subscriptions(val items: List<MenuItem>) : MenuState()
}
