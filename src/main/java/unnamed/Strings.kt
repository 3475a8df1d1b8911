package unnamed

import com.drasavel.R

/**
 * String resource ids under the names the code uses.
 */
object Strings {
    val preferencesName = R.string.preferencesName
    val firstReading = R.string.firstReading
    val secondReading = R.string.secondReading
    val psalm = R.string.psalm
    val gospel = R.string.gospel
    val reflection = R.string.reflection
    val liturgy = R.string.liturgy
    val trivia_ads_unit = R.string.trivia_ads_unit
}
