package unnamed

/**
 * id is fixed, while points and level are mutable and are part of equals and hashCode.
 */
data class ChallengeModelDatabase(
        val id: String,
        var points: Int,
        var level: Int
)
