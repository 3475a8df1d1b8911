/*
 * Room DAO for the tercos table, offering reactive reads by day, by name or of the whole table,
 * and inserts that replace rows on key conflict.
 */
package unnamed

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable

interface TercoRoomDao {
    /**
     * Room runs clear and insertAll in one transaction, so a failed insert rolls back the clear
     * and the table is not left empty.
     */
    @Transaction
    fun replaceAll(tercos: List<TercoData>) {
        clear()
        insertAll(tercos)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(tercos: List<TercoData>)

    /**
     * Matches a terco when either of its two day columns equals the given day.
     */
    @Query("SELECT * FROM tercos WHERE dayWeekOne = :day OR dayWeekTwo = :day")
    fun getByDay(day: Int): Flowable<List<TercoData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addTerco(terco: TercoData)

    @Query("DELETE FROM tercos")
    fun clear()

    @Query("SELECT * FROM tercos")
    fun getAll(): Flowable<List<TercoData>>

    @Query("SELECT * FROM tercos WHERE name = :name")
    fun getByName(name: String): Flowable<List<TercoData>>
}
