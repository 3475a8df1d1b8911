/*
 * Room database that stores ActivityEntry rows at schema version 1, with DateConverter registered
 * for column conversion. Callers reach its DAO through the companion helper rather than by
 * building the database themselves.
 */
package com.drasavel.user.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import unnamed.ActivitiesDao
import unnamed.ActivityEntry
import unnamed.DateConverter

@Database(entities = [ActivityEntry::class], version = 1, exportSchema = false)
@TypeConverters(DateConverter::class)
abstract class ActivitiesDataBase : RoomDatabase() {

    abstract fun activityDao() : ActivitiesDao

    companion object {

        /** Obtém o "DAO da Atividade". */
        fun getActivityDao(context: Context): ActivitiesDao {

            // Each call builds a new database instance over the file Activities.db and returns its
            // DAO, with nothing cached between calls.
            return Room.databaseBuilder(context, ActivitiesDataBase::class.java, "Activities.db")
                .build().activityDao()
        }
    }
}
