/*
 * Room type converters that store dates as epoch milliseconds and other objects as Gson JSON
 * strings, with matching parsers to read them back. Each call creates its own Gson instance.
 */
package unnamed

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

object JsonConverters {

    // Date and timestamp conversion
    @TypeConverter
    @JvmStatic
    fun dateToLong(date: Date?): Long? = date?.time
    /**
     * A null column stays null; otherwise the milliseconds become a Date, so 0 maps to the epoch.
     */
    @TypeConverter
    @JvmStatic
    fun longToDate(l: Long?): Date? = l?.let { Date(it) }

    // Serialization to JSON
    @TypeConverter
    @JvmStatic
    fun planListToJson(someObjects: TitleDescription): String = Gson().toJson(someObjects)
    @TypeConverter
    @JvmStatic
    fun dayListToJson(someObjects: List<ReadItem>): String = Gson().toJson(someObjects)

    @TypeConverter
    @JvmStatic
    fun progressToJson(settings: CardDetails?): String = Gson().toJson(settings)
    @TypeConverter
    @JvmStatic
    fun settingsToJson(settings: Speaker): String = Gson().toJson(settings)

    // Deserialization from JSON
    @TypeConverter
    @JvmStatic
    fun parsePlanList(json: String?): TitleDescription = Gson().fromJson(json, object : TypeToken<TitleDescription>() {}.type) as TitleDescription
    @TypeConverter
    @JvmStatic
    fun parseDayList(json: String?): List<ReadItem> {
        // Null or empty JSON yields a new empty list and never reaches Gson.
        if (json.isNullOrEmpty()) {
            return ArrayList()
        }

        return Gson().fromJson(json, object : TypeToken<List<ReadItem>>() {}.type) as List<ReadItem>
    }
    /**
     * A null column becomes a CardDetails holding four empty strings; non-null JSON is parsed by
     * Gson.
     */
    @TypeConverter
    @JvmStatic
    fun parseProgress(json: String?) = if (json == null) CardDetails("", "", "", "") else Gson().fromJson(json, object : TypeToken<CardDetails>() {}.type) as CardDetails
    @TypeConverter
    @JvmStatic
    fun parseSettings(json: String?): Speaker = Gson().fromJson(json, object : TypeToken<Speaker>() {}.type) as Speaker
}
