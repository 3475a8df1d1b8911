/*
 * Room type converters that store four kinds of lists as JSON text through Gson, with one parse
 * function and one toJson function per element type. A null or empty column reads back as an empty
 * mutable list.
 */
package unnamed

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object PlanJsonConverters {

  @TypeConverter
  @JvmStatic fun parsePhraseHolderList(data: String?): List<PhraseHolder> {
    // Gson returns null for empty input, which the non-null return type cannot hold, so empty
    // input maps to an empty list instead.
    return if (data == null || data.isEmpty()) arrayListOf()
    else {
      Gson().let {
        // The anonymous TypeToken subclass keeps the List<PhraseHolder> type argument that erasure
        // would otherwise drop, so Gson builds PhraseHolder objects instead of maps.
        val type = object : TypeToken<List<PhraseHolder>>() {}.type
        it.fromJson(data, type)
      }
    }
  }

  @TypeConverter
  @JvmStatic fun parsePlanSummaryList(data: String?): List<PlanSummary> {
    return if (data == null || data.isEmpty()) arrayListOf()
    else {
      Gson().let {
        val type = object : TypeToken<List<PlanSummary>>() {}.type
        it.fromJson(data, type)
      }
    }
  }

  @TypeConverter
  @JvmStatic fun parseSubPlanDayDataList(data: String?): List<SubPlanDayData> {
    return if (data == null || data.isEmpty()) arrayListOf()
    else {
      Gson().let {
        val type = object : TypeToken<List<SubPlanDayData>>() {}.type
        it.fromJson(data, type)
      }
    }
  }

  @TypeConverter
  @JvmStatic fun parseTextStyleList(data: String?): List<TextStyle> {
    return if (data == null || data.isEmpty()) arrayListOf()
    else {
      Gson().let {
        val type = object : TypeToken<List<TextStyle>>() {}.type
        it.fromJson(data, type)
      }
    }
  }

  /**
   * Each call makes a new Gson, so no codec state is shared between conversions.
   */
  @TypeConverter
  @JvmStatic fun toJsonPhraseHolderList(someObjects: List<PhraseHolder>): String {
    return Gson().let {
      it.toJson(someObjects)
    }
  }

  /**
   * An empty list is written as [] and reads back as an empty list through the non-empty branch of
   * the matching parser.
   */
  @TypeConverter
  @JvmStatic fun toJsonPlanSummaryList(someObjects: List<PlanSummary>): String {
    return Gson().let {
      it.toJson(someObjects)
    }
  }

  @TypeConverter
  @JvmStatic fun toJsonSubPlanDayDataList(someObjects: List<SubPlanDayData>): String {
    return Gson().let {
      it.toJson(someObjects)
    }
  }

  @TypeConverter
  @JvmStatic fun toJsonTextStyleList(someObjects: List<TextStyle>): String {
    return Gson().let {
      it.toJson(someObjects)
    }
  }

}
