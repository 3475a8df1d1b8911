/*
 * Room type converters that store a list of TextsState as a JSON string with Gson and read it
 * back.
 */
package unnamed

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object ObjectListJson {
    @TypeConverter
    @JvmStatic
    fun toJson2(someObjects: MutableList<TextsState>): String {
        val gson = Gson()
        return gson.toJson(someObjects)
    }

    @TypeConverter
    @JvmStatic
    fun fromJson2(json: String?): MutableList<TextsState> {
        // A null or empty column value gives a new empty list without calling Gson.
        if (json == null || json.length == 0) {
            return mutableListOf()
        }
        val type: java.lang.reflect.Type = object : TypeToken<List<TextsState>>() {}.getType()
        val gson = Gson()
        return gson.fromJson(json, type)
    }
}
