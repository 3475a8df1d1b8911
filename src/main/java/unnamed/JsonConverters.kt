package unnamed

import java.util.Date

object JsonConverters {

    // Date and timestamp conversion
    @JvmStatic
    fun dateToLong(date: Date?): Long? = date?.time
    /**
     * Null passes through both ways; dates are stored as epoch milliseconds.
     */
    @JvmStatic
    fun longToDate(l: Long?): Date? = l?.let { Date(it) }

    // Serialization to JSON
    @JvmStatic
    fun planListToJson(someObjects: TitleDescription): String = Gson().toJson(someObjects)
    @JvmStatic
    fun dayListToJson(someObjects: List<ReadItem>): String = Gson().toJson(someObjects)

    /**
     * Gson writes the literal "null" when settings is null.
     */
    @JvmStatic
    fun progressToJson(settings: ProgressData?): String = Gson().toJson(settings)
    @JvmStatic
    fun settingsToJson(settings: SettingsData): String = Gson().toJson(settings)

    // Deserialization from JSON
    @JvmStatic
    fun parsePlanList(json: String?): TitleDescription = Gson().fromJson(json, object : TypeToken<TitleDescription>() {}.type) as TitleDescription
    /**
     * Unlike parsePlanList, null or empty input yields an empty list instead of failing the cast.
     */
    @JvmStatic
    fun parseDayList(json: String?): List<ReadItem> {
        if (json.isNullOrEmpty()) {
            return ArrayList()
        }

        // TypeToken keeps the generic element type so Gson builds ReadItem objects rather than
        // maps.
        return Gson().fromJson(json, object : TypeToken<List<ReadItem>>() {}.type) as List<ReadItem>
    }
    @JvmStatic
    fun parseProgress(json: String?) = if (json == null) ProgressData("", "", "", "") else Gson().fromJson(json, object : TypeToken<ProgressData>() {}.type) as ProgressData
    @JvmStatic
    fun parseSettings(json: String?): SettingsData = Gson().fromJson(json, object : TypeToken<SettingsData>() {}.type) as SettingsData
}
