package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Flowable

/**
 * Room access to the journey activities of Activities.db.
 */
@Dao
interface ActivitiesDao {
    /**
     * Emits every stored activity, and again whenever the table changes.
     */
    @Query("SELECT * FROM activities")
    fun getAllActivities(): Flowable<List<ActivityEntry>>

    /**
     * Stores one finished activity.
     */
    @Insert
    fun insertActivity(activity: ActivityEntry)
}
