/*
 * Room database holding the Avatar entity in "Avatars.db"; getAvatarDao builds a new database
 * instance on every call and returns its AvatarDao.
 */
package com.teltenix.store.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import unnamed.AvatarDao

@Database(
    entities = [Avatar::class],
    version = 1,
    exportSchema = false
)
abstract class AvatarsDatabase : RoomDatabase() {
    abstract val avatarDao: AvatarDao

    companion object{
        fun getAvatarDao(context: Context): AvatarDao {
            return Room.databaseBuilder(
                context,
                AvatarsDatabase::class.java,
                "Avatars.db"
            ).build().avatarDao
        }
    }
}
