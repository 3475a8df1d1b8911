/*
 * Defines a Room database that stores Plan rows at schema version 2 and hands out its DAO.
 * createPlanDao opens "Plans.db" with the 1-to-2 migration attached, so a version 1 file is
 * upgraded in place.
 */
package com.drasavel.plans.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.drasavel.plans.entity.Plan
import unnamed.PlanDao

@Database(entities = [Plan::class], version = 2, exportSchema = false)
@TypeConverters(Converters::class)
abstract class PlanDataBase : RoomDatabase() {

    abstract fun getPlanDao(): PlanDao

    companion object {
        // Adds the startStepPhrases column introduced in version 2
        internal val migrations: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The DEFAULT '' lets SQLite add a NOT NULL column to a table that already has
                // rows.
                database.execSQL("ALTER TABLE `plans` ADD COLUMN `startStepPhrases` TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * Each call builds a new database instance, and nothing here caches it.
         */
        fun createPlanDao(context: Context): PlanDao {
            return Room.databaseBuilder(context, PlanDataBase::class.java, "Plans.db")
                .addMigrations(migrations)
                .build()
                .getPlanDao()
        }
    }
}
