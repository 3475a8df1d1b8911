/*
 * Room access to the prayers table of AudioTrack rows: the Flowable queries emit again when the
 * table changes, and both inserts replace a row on conflict.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface PrayerDao {
    /**
     * The caller supplies any % or _ wildcards; without them LIKE matches the whole name, ignoring
     * ASCII case.
     */
    @Query("SELECT * FROM prayers WHERE name LIKE :name")
    fun searchPrayers(name: String): Flowable<List<AudioTrack>>
    @Query("SELECT * FROM prayers")
    fun getAllPrayers(): Flowable<List<AudioTrack>>
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun savePrayers(prayers: List<AudioTrack>)
    @Delete
    fun deletePrayers(prayers: List<AudioTrack>)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addPrayer(prayer: AudioTrack)
    /**
     * Deletes every row first, then inserts the given list.
     */
    fun clearAndSave(prayers: List<AudioTrack>) {
        clearAll()
        savePrayers(prayers)
    }
    @Query("DELETE FROM prayers")
    fun clearAll()
}
