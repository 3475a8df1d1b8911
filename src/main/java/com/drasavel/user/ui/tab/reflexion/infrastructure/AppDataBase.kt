/*
 * Declares a version-1 Room database with a single Reflexion table and date conversion, and
 * exposes its DAO.
 */
package com.drasavel.user.ui.tab.reflexion.infrastructure

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import unnamed.DateConverter
import unnamed.ReflexDao
import unnamed.Reflexion

@Database(entities = [Reflexion::class], version = 1, exportSchema = false)
@TypeConverters(DateConverter::class)
abstract class AppDataBase : RoomDatabase() {

    companion object {

        /**
         * Each call builds a new Room database over the file Reflex.db and returns its DAO.
         */
        fun buildReflexionDao(context: Context): ReflexDao {
            return Room
                    .databaseBuilder(context, AppDataBase::class.java, "Reflex.db")
                    .build()
                    .reflexionDao
        }
    }

    abstract val reflexionDao: ReflexDao
}
