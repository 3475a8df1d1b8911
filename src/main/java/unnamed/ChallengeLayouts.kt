package unnamed

import com.drasavel.R

/**
 * Layouts of the challenges list.
 */
object ChallengeLayouts {
    val fragment_list_challenges = R.layout.fragment_list_challenges
}

/**
 * Layout of a challenge row, which is also its view type.
 */
object ChallengesLayouts {
    val itemChallenge = R.layout.challenge_item
}

/**
 * View ids of the challenges list.
 */
object ChallengeIds {
    val recyclerChallenges = R.id.recyclerChallenges
}
