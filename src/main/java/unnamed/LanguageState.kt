/*
 * Four states: a current language string, a subscription type string, loading, or empty.
 */
package unnamed

sealed class LanguageState {
    data class Languages(val current: String) : LanguageState()
    data class SubscriptionsType(val type: String) : LanguageState()
    object Loading : LanguageState()
    object Empty : LanguageState()
}
