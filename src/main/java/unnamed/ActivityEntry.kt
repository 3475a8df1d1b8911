package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Record of an activity with count, names, type, date and duration; Room assigns its id.
 */
@Entity(tableName = "activities")
class ActivityEntry(val activityCount: Int, val activityNames: String, val type: String, val date: Date, val duration: Int) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
