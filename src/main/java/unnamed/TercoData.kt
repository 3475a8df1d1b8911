package unnamed

/**
 * Plain holder; each constructor argument is stored unchanged in the same-named property.
 */
class TercoData (name: String,
                 imgBackground : String,
                 imgShadow : String,
                 soundUrl : String,
                 currentDay : Int,
                 items : List<ReadingEntry>,
                 misteriesPositions : List<Int>,
                 dayOne : String,
                 dayTwo : String,
                 colorPrimary : Int,
                 colorSecondary : Int,
                 steps : List<TercoStepData>,
                 iconResId : Int,
                 textResId : Int) {
    var dayOne = dayOne
    var dayTwo = dayTwo
    /**
     * Colors and resource ids are read-only; every other field can be reassigned later.
     */
    val colorPrimary = colorPrimary
    val colorSecondary = colorSecondary
    var name = name
    var imgBackground = imgBackground
    var imgShadow = imgShadow
    var items = items
    val iconResId = iconResId
    var misteriesPositions = misteriesPositions
    val textResId = textResId
    var currentDay = currentDay
    var soundUrl = soundUrl
    var steps = steps

}
