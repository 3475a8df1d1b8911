/*
 * Room row in the prayers table, holding a prayer's text, sound URL and playback progress.
 */
package unnamed

import androidx.room.Entity

/**
 * The name alone is the key.
 */
@Entity(tableName = "prayers", primaryKeys = ["name"])
class AudioTrack (var name: String,
                  var mainCategory: String,
                  var category: String,
                  var read: String,
                  var soundUrl: String,
                  var played: Boolean = false,
                  var position : Int =0)
