package unnamed

/**
 * Exactly three states; Content and Unknown carry the payload, LoadingState none.
 */
sealed class ScreenState3 {
    object LoadingState : ScreenState3()
    data class Content(val list: List<ContentEntry>) : ScreenState3()
    data class Unknown(val throwable: Throwable) : ScreenState3()
}
