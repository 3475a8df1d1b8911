package unnamed

import androidx.room.PrimaryKey
import androidx.room.TypeConverters

/**
 * A Bible book as Bible.db stores it, one row per abbreviation; the chapters column holds JSON.
 */
@androidx.room.Entity(tableName = "books")
@TypeConverters(ItemListConverter::class)
class Entity {
    @PrimaryKey
    var abbrev: String = ""
    var name: String = ""
    var chapters: ArrayList<Chapter> = ArrayList()
}
