/*
 * Two singleton states marking whether loading is still running or done.
 */
package unnamed

sealed class LoadState {
    object Loading : LoadState()
    object Done : LoadState()
}
