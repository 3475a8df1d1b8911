/*
 * Supplies the ten challenge rules as an array. ChallengesRules uses it as its lazy initialiser,
 * so this order is the order returned by getChallenges and decides which rule findById picks
 * first.
 */
package com.drasavel.challenges.rules

object ChallengesListProvider : () -> Array<ChallengesRules> {
    override fun invoke(): Array<ChallengesRules> {
        return arrayOf(
            ChallengesRules.Share,
            ChallengesRules.Consecutives,
            ChallengesRules.Liturgy,
            ChallengesRules.Versicles,
            ChallengesRules.Sanctus,
            ChallengesRules.Plans,
            ChallengesRules.Prayer,
            ChallengesRules.Chaplets,
            ChallengesRules.Novena,
            ChallengesRules.Reflexions
        )
    }
}
