/*
 * Room entity for the reflexion table, keyed by uuid; being Serializable, a row can be written
 * with Java serialization.
 */
package unnamed

import androidx.room.Entity
import java.io.Serializable
import java.util.Date

@Entity(tableName = "reflexion", primaryKeys = ["uuid"])
data class Reflexion(val uuid: String,
        var date: Date,
                  var first: String,
                  var second: String,
                  var psalm: String,
                  var gospel: String,
                  var phrase: String,
                  var reflexion: String) : Serializable
