/*
 * Schema step from 3 to 4: adds a non-null requests._identifier column, and existing rows get 0.
 */
package unnamed

class Migration3To4 : SizedBase(3, 4) {
    override fun migrate(database: SqlDatabase) {
        database.execSql("ALTER TABLE 'requests' ADD COLUMN '_identifier' INTEGER NOT NULL DEFAULT 0")
    }
}
