/*
 * Sealed UI state with only the Idle and Loading objects; UiState aliases it.
 */
package unnamed

sealed class UiState2 : AbstractHolder() {
    object Idle : UiState2()
    object Loading : UiState2()
}

typealias UiState = UiState2
