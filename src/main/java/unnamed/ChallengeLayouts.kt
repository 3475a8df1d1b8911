package unnamed

import com.drasavel.R

/**
 * Layouts of the challenges list.
 */
object ChallengeLayouts {
    /**
     * This is a plain layout id; renaming the layout file requires a change here.
     */
    val fragment_list_challenges = R.layout.fragment_list_challenges
}

/**
 * View ids of the challenges list.
 */
object ChallengeIds {
    val recyclerChallenges = R.id.recyclerChallenges
}
