package unnamed

/**
 * Two view states with no data: empty or loading.
 */
sealed class ViewState2 {
    object Empty : ViewState2()
    object Loading : ViewState2()

}
