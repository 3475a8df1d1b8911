/*
 * Room access to the challenges table. The two queries return Flowables that emit again whenever
 * the table changes. The two inserts overwrite any row whose key clashes.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

/**
 * Lookups emit lists of ChallengeModel, empty when nothing matches.
 */
@Dao
interface ItemDao {

    @Query("SELECT * FROM challenges WHERE id = :key")
    fun getChallengeById(key: String): Flowable<List<ChallengeModel>>

    @Query("SELECT * FROM challenges")
    fun getAllChallenges(): Flowable<List<ChallengeModel>>

    /**
     * REPLACE deletes the conflicting row and inserts the new one, so no old column values are
     * merged in.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entities: List<ChallengeModel>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertItem(userAchievement: ChallengeModel)
}
