package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

/**
 * Lookups emit possibly null lists of ChallengeModel.
 */
@Dao
interface ItemDao {

    @Query("SELECT * FROM challenges WHERE id = :key")
    fun findByKey(key: String): Flowable<List<ChallengeModel>?>

    @Query("SELECT * FROM challenges")
    fun getAll(): Flowable<List<ChallengeModel>?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<ChallengeModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(userAchievement: ChallengeModel)
}
