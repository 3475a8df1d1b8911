/*
 * Turns Plan's list columns into JSON text and back with Gson, creating a new Gson on every call.
 * There is one parse function and one serialise function per element type, and Room pairs them by
 * their parameter and return types. Each parse builds an anonymous TypeToken subclass, so Gson
 * keeps the generic element type and builds that element type rather than generic maps.
 */
package com.drasavel.plans.database

import androidx.room.TypeConverter
import com.drasavel.plans.entity.StartStepItem
import com.drasavel.plans.entity.SubPlan
import com.drasavel.plans.entity.SubPlanDay
import com.drasavel.plans.entity.TextStyles
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Room converters of the list columns of Plan, stored as JSON text. Null or empty text (the
 * startStepPhrases default of the version 2 migration) reads back as an empty list.
 */
object Converters {

  @TypeConverter
  @JvmStatic fun parseTextStylesList(data: String?): List<TextStyles> {
    return if (data == null || data.isEmpty()) arrayListOf()
    else Gson().fromJson(data, object : TypeToken<List<TextStyles>>() {}.type)
  }

  @TypeConverter
  @JvmStatic fun parseSubPlanList(data: String?): List<SubPlan> {
    return if (data == null || data.isEmpty()) arrayListOf()
    else Gson().fromJson(data, object : TypeToken<List<SubPlan>>() {}.type)
  }

  @TypeConverter
  @JvmStatic fun parseSubPlanDayList(data: String?): List<SubPlanDay> {
    return if (data == null || data.isEmpty()) arrayListOf()
    else Gson().fromJson(data, object : TypeToken<List<SubPlanDay>>() {}.type)
  }

  @TypeConverter
  @JvmStatic fun parseStartStepItemList(data: String?): List<StartStepItem> {
    return if (data == null || data.isEmpty()) arrayListOf()
    else Gson().fromJson(data, object : TypeToken<List<StartStepItem>>() {}.type)
  }

  /**
   * An empty list is written as "[]", which Gson parses back to an empty list. Only the null or
   * empty-text default skips Gson altogether.
   */
  @TypeConverter
  @JvmStatic fun toJsonTextStylesList(someObjects: List<TextStyles>): String = Gson().toJson(someObjects)

  @TypeConverter
  @JvmStatic fun toJsonSubPlanList(someObjects: List<SubPlan>): String = Gson().toJson(someObjects)

  @TypeConverter
  @JvmStatic fun toJsonSubPlanDayList(someObjects: List<SubPlanDay>): String = Gson().toJson(someObjects)

  @TypeConverter
  @JvmStatic fun toJsonStartStepItemList(someObjects: List<StartStepItem>): String = Gson().toJson(someObjects)
}
