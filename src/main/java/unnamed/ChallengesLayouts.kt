package unnamed

import com.drasavel.R

/**
 * Layout ids of the challenges list, standing for R.layout.
 */
object ChallengesLayouts {
    /**
     * The layout id of one challenge row in the list.
     */
    val itemChallenge: Int = R.layout.challenge_item
}
