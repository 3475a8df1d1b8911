package unnamed

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room converters of the tercos table: its lists are stored as JSON text; null or empty text (the
 * migrations' default) reads back as an empty list.
 */
object TercoConverters {

    @TypeConverter
    @JvmStatic
    fun readingEntriesToJson(list: List<ReadingEntry>): String = Gson().toJson(list)

    /**
     * The anonymous TypeToken keeps the element type; a plain List class would read the elements
     * back as maps.
     */
    @TypeConverter
    @JvmStatic
    fun jsonToReadingEntries(json: String?): List<ReadingEntry> =
        if (json.isNullOrEmpty()) ArrayList() else Gson().fromJson(json, object : TypeToken<List<ReadingEntry>>() {}.type)

    /**
     * Writing an empty list gives "[]", not empty text; both read back as an empty list.
     */
    @TypeConverter
    @JvmStatic
    fun intsToJson(list: List<Int>): String = Gson().toJson(list)

    @TypeConverter
    @JvmStatic
    fun jsonToInts(json: String?): List<Int> =
        if (json.isNullOrEmpty()) ArrayList() else Gson().fromJson(json, object : TypeToken<List<Int>>() {}.type)

    @TypeConverter
    @JvmStatic
    fun stepsToJson(list: List<TercoStepData>): String = Gson().toJson(list)

    @TypeConverter
    @JvmStatic
    fun jsonToSteps(json: String?): List<TercoStepData> =
        if (json.isNullOrEmpty()) ArrayList() else Gson().fromJson(json, object : TypeToken<List<TercoStepData>>() {}.type)
}
