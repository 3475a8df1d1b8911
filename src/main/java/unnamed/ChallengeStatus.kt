/*
 * Status of one challenge: no data, a held failure, or current points and level.
 */
package unnamed

sealed class ChallengeStatus {
    object Empty: ChallengeStatus()
    data class Unknown(val throwable: Throwable): ChallengeStatus()
    data class CurrentStatus(
        val points: Int,
        val level: Int
    ): ChallengeStatus()
}
