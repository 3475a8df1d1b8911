/*
 * Converts a Chapter list to JSON and back with Gson for Room; null or empty text reads back as an
 * empty list.
 */
package unnamed

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object ItemListConverter {

    @TypeConverter
    @JvmStatic
    fun fromJson(data: String?): ArrayList<Chapter> {
        if (data == null || data.isEmpty()) return ArrayList()
        // The TypeToken keeps the element type, so Gson builds Chapter objects rather than generic
        // maps.
        val listType = object : TypeToken<List<Chapter>>() {}.type
        return Gson().fromJson(data, listType)
    }

    @TypeConverter
    @JvmStatic
    fun toJson(someObjects: ArrayList<Chapter>): String {
        return Gson().toJson(someObjects)
    }

}
