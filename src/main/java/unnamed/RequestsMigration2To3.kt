/*
 * Migrates schema 2 to 3, adding _enqueue_action and filling existing rows with REPLACE_EXISTING's
 * value.
 */
package unnamed

class RequestsMigration2To3 : SizedBase(2, 3) {

  override fun migrate(database: SupportDatabase) {
    database.execSQL(
        "ALTER TABLE 'requests' ADD COLUMN '_enqueue_action' INTEGER NOT NULL DEFAULT ${ConflictStrategy.REPLACE_EXISTING.value}"
    )
  }
}
