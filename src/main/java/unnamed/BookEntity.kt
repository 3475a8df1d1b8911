package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * A Bible book as Bible.db stores it, one row per abbreviation; the chapters column holds JSON.
 */
@Entity(tableName = "books")
@TypeConverters(ItemListConverter::class)
class BookEntity {
    /**
     * The abbreviation is the key, so inserting one that already exists replaces that row.
     */
    @PrimaryKey
    var abbrev: String = ""
    var name: String = ""
    var chapters: ArrayList<Chapter> = ArrayList()
}
