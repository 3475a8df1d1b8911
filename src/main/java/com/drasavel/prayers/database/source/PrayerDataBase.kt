/*
 * A Room database holding the AudioTrack table at version 1; each createPrayerDao call builds a
 * new instance on the file "Prayers.db" and returns only its DAO.
 */
package com.drasavel.prayers.database.source

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.AudioTrack
import unnamed.PrayerDao

@Database(entities = [AudioTrack::class], version = 1, exportSchema = false)
abstract class PrayerDataBase: RoomDatabase() {

    abstract fun prayerDao(): PrayerDao

    companion object {

        fun createPrayerDao(context: Context): PrayerDao {
            return Room.databaseBuilder(
                context,
                PrayerDataBase::class.java,
                "Prayers.db"
            ).build().prayerDao()
        }
    }
}
