/*
 * Holds a named group of day items, flagged as new or not.
 */
package unnamed

data class DaysData(
    val isNew: Boolean,
    val typeName: String,
    val days: ArrayList<DayItem>
)
