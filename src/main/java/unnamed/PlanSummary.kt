/*
 * Plan display data: names, images, color, day data, start phrases and an enabled flag.
 */
package unnamed

class PlanSummary(
    val name: String,
    var planName: String,
    val imgBackground: String,
    val imgDayBg: String,
    var color: String,
    val subPlansDays: List<SubPlanDayData>,
    var startStepPhrases: MutableList<PhraseHolder> = mutableListOf(),
    var enabled: Boolean = false
)
