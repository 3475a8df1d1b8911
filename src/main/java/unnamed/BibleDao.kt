/*
 * Room access to the books table; reads return Flowables that Room re-emits whenever the table
 * changes.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Flowable

@Dao
interface BibleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entities: BookEntity)
    @Query("SELECT * FROM books")
    fun getAll(): Flowable<MutableList<BookEntity>>
    /**
     * The query is handed to LIKE exactly as given, so callers add any % wildcards themselves.
     */
    @Query("SELECT * FROM books WHERE abbrev LIKE :query")
    fun search(query: String): Flowable<MutableList<BookEntity>>
    @Query("DELETE FROM books")
    fun clear()
}
