package unnamed

/**
 * Exactly three states of the challenge list; ContentState and ErrorState carry the payload,
 * LoadingState none.
 */
sealed class ScreenState3 {
    object LoadingState : ScreenState3() {
        val instance get() = this
    }
    data class ContentState(val items: List<ChallengeData>) : ScreenState3()
    data class ErrorState(val throwable: Throwable) : ScreenState3()
}
