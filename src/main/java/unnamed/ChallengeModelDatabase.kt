/*
 * Room entity for the challenges table, keyed by a string id, with mutable points and level.
 */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "challenges")
data class ChallengeModelDatabase(
        @PrimaryKey val id: String,
        var points: Int,
        var level: Int
)
