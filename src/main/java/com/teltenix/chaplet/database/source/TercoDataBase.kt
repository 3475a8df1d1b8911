/*
 * Declares a Room database of TercoData rows at schema version 3, using TercoConverters for column
 * types, and hands out its TercoDao through createDao. Opening an older file runs the registered
 * migrations in order, 1 to 2 and then 2 to 3, and each one adds columns to the tercos table.
 */
package com.teltenix.chaplet.database.source

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import unnamed.TercoConverters
import unnamed.TercoDao
import unnamed.TercoData

@Database(entities = [TercoData::class], version = 3, exportSchema = false)
@TypeConverters(TercoConverters::class)
abstract class TercoDataBase : RoomDatabase() {

    abstract fun tercoDao(): TercoDao

    companion object {

        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `tercos` ADD COLUMN `misteriesPositions` TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * A file at version 1 gets these three columns only after MIGRATION_1_2 has run, because
         * Room chains the two steps.
         */
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE `tercos` ADD COLUMN `steps` TEXT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `tercos` ADD COLUMN `lastStepPosition` INT NOT NULL DEFAULT ''")
                database.execSQL("ALTER TABLE `tercos` ADD COLUMN `numSteps` INT NOT NULL DEFAULT ''")
            }
        }

        /**
         * Builds a new database instance on each call and returns only its DAO, so two calls give
         * two separate instances.
         */
        fun createDao(context: Context): TercoDao {
            return Room.databaseBuilder(context, TercoDataBase::class.java, "Tercos.db")
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .build()
                .tercoDao()
        }
    }

}
