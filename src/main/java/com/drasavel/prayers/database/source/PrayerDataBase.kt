package com.drasavel.prayers.database.source

import android.content.Context
import unnamed.PrayerRepository
import unnamed.Room
import unnamed.RoomDatabase

/**
 * Room builds the concrete subclass of this abstract database.
 */
abstract class PrayerDataBase: RoomDatabase() {

    abstract fun prayerDao(): PrayerRepository

    companion object {

        /**
         * Each call builds a new database instance on "Prayers.db"; callers should keep the
         * returned repository rather than call this repeatedly.
         */
        fun createPrayerDao(context: Context): PrayerRepository {
            return Room.databaseBuilder(
                context,
                PrayerDataBase::class.java,
                "Prayers.db"
            ).build().prayerDao()
        }
    }
}
