package unnamed

/**
 * Loading while data is fetched, Empty when nothing came back.
 */
sealed class LoadState {
    object Loading : LoadState()
    object Empty: LoadState()
}
