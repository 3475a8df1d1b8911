package unnamed

/**
 * Three view states that carry no data: idle, loading and failed.
 */
sealed class ViewState3 {
    object Idle : ViewState3()
    object Loading : ViewState3()
    object Failed : ViewState3()
}
