package unnamed

import com.drasavel.R

/**
 * View ids of the journey row.
 */
object JourneyViewIds {
    /**
     * Ids inside the journey row layout; each must exist there.
     */
    val journeyTitle = R.id.journeyTitle
    val journeyDescription = R.id.journeyDescription
    val journeyDate = R.id.journeyDate
    val viewCircle = R.id.viewCircle
}
