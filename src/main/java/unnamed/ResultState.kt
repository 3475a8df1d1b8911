/*
 * Two-state outcome with no payload: success or failure.
 */
package unnamed

sealed class ResultState {
    object Success : ResultState()
    object Failure : ResultState()
}
