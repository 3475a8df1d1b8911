/*
 * Room data-access interface for the novenas table: its queries return Flowables that emit again
 * when the table changes, and its inserts replace rows on key conflict.
 */
package unnamed

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Flowable

interface NovenaStore {
    @Query("DELETE FROM novenas")
    fun clear()
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(novenas: List<NovenaDto>)

    @Query("SELECT * FROM novenas")
    fun observeAllNovenas(): Flowable<List<NovenaDto>>
    @Query("SELECT * FROM novenas WHERE name = :tagName")
    fun observeNovenasByTag(tagName: String): Flowable<List<NovenaDto>>

    /**
     * Runs clear and then insertAll in one transaction, so both take effect together or not at
     * all.
     */
    @Transaction
    fun replaceAll(novenas: List<NovenaDto>) {
        clear()
        insertAll(novenas)
    }

    @Update
    fun updateNovenas(novenas: List<NovenaDto>)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveNovena(novena: NovenaDto)
}
