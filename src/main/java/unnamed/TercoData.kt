/*
 * Room entity stored in the tercos table, with one row per name. Each row holds media references,
 * prayer items, two scheduled days with their week-day numbers, and step data.
 */
package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The constructor parameters have the same names as the properties, which lets Room match columns
 * to them when it rebuilds rows.
 */
@Entity(tableName = "tercos")
class TercoData (name: String,
                 imgBackground : String,
                 imgShadow : String,
                 soundUrl : String,
                 quantityPrayers : Int,
                 items : List<ReadingEntry>,
                 misteriesPositions : List<Int>,
                 dayOne : String,
                 dayTwo : String,
                 dayWeekOne : Int,
                 dayWeekTwo : Int,
                 steps : List<TercoStepData>,
                 lastStepPosition : Int,
                 numSteps : Int) {
    var dayOne = dayOne
    var dayTwo = dayTwo
    /**
     * The week days and the step figures are read-only; every other field can be reassigned later.
     */
    val dayWeekOne = dayWeekOne
    val dayWeekTwo = dayWeekTwo
    /**
     * Room uses name as the primary key, so each name must be unique across rows.
     */
    @PrimaryKey
    var name = name
    var imgBackground = imgBackground
    var imgShadow = imgShadow
    var items = items
    val lastStepPosition = lastStepPosition
    var misteriesPositions = misteriesPositions
    val numSteps = numSteps
    var quantityPrayers = quantityPrayers
    var soundUrl = soundUrl
    var steps = steps

}
