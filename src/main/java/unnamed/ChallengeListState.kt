package unnamed

/**
 * Exactly three states of the challenge list; ContentState and ErrorState carry the payload,
 * LoadingState none.
 */
sealed class ChallengeListState {
    object LoadingState : ChallengeListState() {
        /**
         * Returns the object itself, for callers that ask for an instance.
         */
        val instance get() = this
    }
    data class ContentState(val items: List<ChallengeData>) : ChallengeListState()
    data class ErrorState(val throwable: Throwable) : ChallengeListState()
}
