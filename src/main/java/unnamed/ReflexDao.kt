/*
 * Room DAO for the reflexion table that reads all rows as an RxJava Single and inserts or deletes
 * rows.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Single

@Dao
interface ReflexDao {
    @Query("SELECT * FROM reflexion")
    fun getItems(): Single<List<Reflexion>>

    /**
     * REPLACE overwrites a row whose key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(song: Reflexion)

    @Delete
    fun remove(song: Reflexion)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addAll(vararg songs: Reflexion)
}
