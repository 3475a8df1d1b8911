/*
 * Room type converters that store a Date as epoch milliseconds and back; null maps to null both
 * ways.
 */
package unnamed

import androidx.room.TypeConverter
import java.util.Date

object DateConverter {

    @TypeConverter
    @JvmStatic
    fun dateToLong(date: Date?): Long? {
        return date?.time
    }
    @TypeConverter
    @JvmStatic
    fun longToDate(value: Long?): Date? {
        return value?.let {
            Date(it)
        }
    }
}
