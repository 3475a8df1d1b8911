package com.example.bible.database

import android.content.Context
import unnamed.Repository
import unnamed.Room
import unnamed.RoomDatabase

abstract class BibleDataBase : RoomDatabase() {

  abstract fun getBibleDao(): Repository

  companion object {
    /**
     * Each call builds a new database instance for Bible.db.
     */
    fun createDao(context: Context): Repository {
      return Room.databaseBuilder(context, BibleDataBase::class.java, "Bible.db")
        .build().let {
          // The cast is needed because build() returns the declared RoomDatabase type.
          return@let (it as BibleDataBase)
        }.getBibleDao()
    }

  }
}
