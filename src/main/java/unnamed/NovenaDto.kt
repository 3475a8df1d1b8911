package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored novena, one row per name; its days are kept as JSON (ObjectListJson).
 */
@Entity(tableName = "novenas")
class NovenaDto(
    @PrimaryKey var name: String,
    var days: MutableList<TextsState>,
    var quantityPrayers: Int
)
