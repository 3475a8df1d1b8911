/*
 * SizedBase(1, 2) migration adding a nullable text '_tag' column to 'requests'.
 */
package unnamed

class MigrationAddTag : SizedBase(1, 2) {

    override fun migrate(database: SqlDatabase) {
        val query = "ALTER TABLE 'requests' ADD COLUMN '_tag' TEXT NULL DEFAULT NULL"
        database.execSql(query)
    }

}
