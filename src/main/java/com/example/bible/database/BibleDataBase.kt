/*
 * Room database holding only BookEntity rows at schema version 1.
 */
package com.example.bible.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.BibleDao
import unnamed.BookEntity

@Database(entities = [BookEntity::class], version = 1, exportSchema = false)
abstract class BibleDataBase : RoomDatabase() {

  abstract fun getBibleDao(): BibleDao

  companion object {
    /**
     * Builds a new database instance on Bible.db on each call and returns its DAO, so callers
     * share one only if they keep the result.
     */
    fun createDao(context: Context): BibleDao {
      return Room.databaseBuilder(context, BibleDataBase::class.java, "Bible.db")
        .build().getBibleDao()
    }

  }
}
