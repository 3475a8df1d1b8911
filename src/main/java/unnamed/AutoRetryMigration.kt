/*
 * Moves the Room schema from version 6 to 7 by adding two retry-count columns to the requests
 * table.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal class AutoRetryMigration : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The default gives existing rows 0.
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_auto_retry_max_attempts' INTEGER NOT NULL DEFAULT '0'")
        database.execSQL("ALTER TABLE 'requests' ADD COLUMN '_auto_retry_attempts' INTEGER NOT NULL DEFAULT '0'")
    }
}
