package unnamed

/**
 * A plan day as stored in the JSON list columns: its readings and its progress flags.
 */
class SubPlanDayData(
    val title: String,
    val dayReads: List<String>,
    var isDone: Boolean,
    var isLocked: Boolean
)
