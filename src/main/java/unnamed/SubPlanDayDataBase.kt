/*
 * Plan day record with a title, a reading list and mutable done and locked flags.
 */
package unnamed

data class SubPlanDayDataBase(
    val title: String,
    val dayReads: List<String>,
    var done: Boolean,
    var locked: Boolean
)
