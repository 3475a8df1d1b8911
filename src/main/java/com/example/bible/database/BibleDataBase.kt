package com.example.bible.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.Entity
import unnamed.Repository

@Database(entities = [Entity::class], version = 1, exportSchema = false)
abstract class BibleDataBase : RoomDatabase() {

  abstract fun getBibleDao(): Repository

  companion object {
    /**
     * Each call builds a new database instance for Bible.db.
     */
    fun createDao(context: Context): Repository {
      return Room.databaseBuilder(context, BibleDataBase::class.java, "Bible.db")
        .build().let {
          // build() already returns BibleDataBase, so the cast always succeeds.
          return@let (it as BibleDataBase)
        }.getBibleDao()
    }

  }
}
