package unnamed

import androidx.room.Dao

/**
 * DAO of Avatars.db; nothing in the tree calls it yet, so it declares no queries.
 */
@Dao
interface AvatarDao
