/*
 * Room database holding the ChallengeModel table in ChallengesInfo.db, reached only through its
 * ItemDao.
 */
package com.drasavel.challenges.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.ChallengeModel
import unnamed.ItemDao

@Database(entities = [ChallengeModel::class], version = 1, exportSchema = false)
abstract class ChallengeDatabase : RoomDatabase() {
    abstract fun challengeDao(): ItemDao

    companion object {
        /**
         * Each call builds a new database instance over the same file, so repeated calls do not
         * share one instance.
         */
        fun createChallengeDao(context: Context): ItemDao {
            return Room
                .databaseBuilder(context, ChallengeDatabase::class.java, "ChallengesInfo.db")
                .build()
                .challengeDao()
        }
    }
}
