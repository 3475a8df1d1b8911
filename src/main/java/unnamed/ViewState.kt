/*
 * Either shows one HomeCardItem or is hidden with no item.
 */
package unnamed

sealed class ViewState {
    data class Show(val remember: HomeCardItem) : ViewState()
    object Hidden : ViewState()
}
