package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.teltenix.store.database.Avatar

/**
 * DAO of Avatars.db: the avatars the user has obtained.
 */
@Dao
interface AvatarDao {
    @Query("SELECT * FROM avatars")
    fun getAll(): List<Avatar>

    /**
     * REPLACE keeps a single row per code when an owned avatar is saved again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(avatar: Avatar)
}
