/*
 * The three states a streak view can be in: idle, loading or empty.
 */
package unnamed

sealed class StreakState {
    object Idle : StreakState()

    object Loading : StreakState()

    object Empty : StreakState()
}
