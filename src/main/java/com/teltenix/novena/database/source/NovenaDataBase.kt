/*
 * Declares a Room database holding NovenaDto rows, with ObjectListJson converting the fields Room
 * cannot store directly, and hands out its DAO through a companion factory.
 */
package com.teltenix.novena.database.source

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import unnamed.NovenaDto
import unnamed.NovenaRoomDao
import unnamed.ObjectListJson

@Database(entities = [NovenaDto::class], version = 1, exportSchema = false)
@TypeConverters(ObjectListJson::class)
abstract class NovenaDataBase : RoomDatabase() {

    abstract fun getNovenaDao(): NovenaRoomDao

    companion object {

        /**
         * Each call builds a new database instance named "Novenas.db"; on a version change with no
         * migration, the destructive fallback drops stored data.
         */
        fun createNovenaDao(context: Context): NovenaRoomDao {
            return Room
                .databaseBuilder(context, NovenaDataBase::class.java, "Novenas.db")
                .fallbackToDestructiveMigration()
                .build()
                .getNovenaDao()
        }
    }
}
