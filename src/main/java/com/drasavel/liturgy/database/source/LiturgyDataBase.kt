/*
 * Defines the Room database that holds the liturgy table and builds its DAO, carrying older
 * installs forward through three migrations. buildDao registers the migrations 1→2, 2→3 and 3→4,
 * and Room runs, in order, the ones between the installed version and 4. For example, a version 2
 * file gets MIGRATION_2_3 and then MIGRATION_3_4.
 */
package com.drasavel.liturgy.database.source

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import unnamed.DatabaseSource

/**
 * Raising the version needs a matching Migration registered in buildDao. Room checks the migrated
 * table against LiturgyModel, so each added column's type and nullability must match its field.
 */
@Database(entities = [LiturgyModel::class], version = 4)
abstract class LiturgyDataBase : RoomDatabase() {

    companion object {
        /**
         * Each call builds a new database instance and returns only its DAO.
         */
        fun buildDao(context: Context): DatabaseSource {
            return Room.databaseBuilder(context, LiturgyDataBase::class.java, "Liturgy.db")
                .addMigrations(getMigration1To2())
                .addMigrations(getMigration2To3())
                .addMigrations(getMigration3To4())
                .build().getLiturgyDao()
        }

        fun getMigration1To2() = MIGRATION_1_2

        fun getMigration2To3() = MIGRATION_2_3

        fun getMigration3To4() = MIGRATION_3_4

        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // NOT NULL needs the DEFAULT so existing rows get an empty string, since SQLite
                // will not add a NOT NULL column without a default.
                database.execSQL(
                    "ALTER TABLE `liturgy` ADD COLUMN `color` TEXT NOT NULL DEFAULT ''"
                )
            }
        }

        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "ALTER TABLE `liturgy` ADD COLUMN `suggestionNovena` TEXT NOT NULL DEFAULT '' "
                )
                database.execSQL(
                    "ALTER TABLE `liturgy` ADD COLUMN `suggestionPrayer` TEXT NOT NULL DEFAULT '' "
                )
                database.execSQL(
                    "ALTER TABLE `liturgy` ADD COLUMN `suggestionPlan` TEXT NOT NULL DEFAULT '' "
                )
                database.execSQL(
                    "ALTER TABLE `liturgy` ADD COLUMN `suggestionSubPlan` TEXT NOT NULL DEFAULT '' "
                )
            }
        }

        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Added as nullable with no default, so rows carried over from version 3 hold NULL
                // here.
                database.execSQL(
                    "ALTER TABLE `liturgy` ADD COLUMN `remember` TEXT"
                )
            }
        }
    }

    abstract fun getLiturgyDao(): DatabaseSource
}
