package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.drasavel.liturgy.database.source.LiturgyModel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Room access to the `liturgy` table of Liturgy.db.
 */
@Dao
interface DatabaseSource {

    /**
     * A day saved again replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(liturgy: LiturgyModel): Completable

    /**
     * Emits once: the stored liturgy of that date, or an empty list.
     */
    @Query("SELECT * FROM liturgy WHERE date = :date")
    fun getByDate(date: String): Single<List<LiturgyModel>>

    /**
     * Deletes every row of every date, not a single day. The Completable completes once the delete
     * has run.
     */
    @Query("DELETE FROM liturgy")
    fun deleteAll(): Completable
}
