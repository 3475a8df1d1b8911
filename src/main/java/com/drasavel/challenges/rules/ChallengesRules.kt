/*
 * Describes each challenge kind as a singleton subclass. Each one carries its ChallengeType id,
 * string resource ids for its name and phrases, an icon and its level ladder. The companion hands
 * out the catalogue built by ChallengesListProvider and finds a rule by id. Being Serializable, a
 * rule can be stored in a Bundle or Intent extra.
 */
package com.drasavel.challenges.rules

import com.drasavel.R
import unnamed.ChallengeType
import java.io.Serializable

/**
 * Each id is a ChallengeType name. levelsPoints holds ten ascending thresholds; for example, 5 shares
 * reach the third level of Share.
 */
sealed class ChallengesRules(val id: String,
                         val nameStringId: Int,
                         val phraseStringId: Int,
                         val phraseWithArguments: Boolean = true,
                         val phraseObtained: Int,
                         val phraseObtainedWithCoins: Boolean = true,
                         val iconId: Int,
                         val levelsPoints: ArrayList<Int>) : Serializable {
    companion object {
        /**
         * lazy builds the array on the first getChallenges call, not while ChallengesRules itself
         * is being initialised, so the nested objects are not touched during that setup. Later
         * calls reuse the same array.
         */
        private val challengesLazy = lazy(ChallengesListProvider)

        fun findById(challengeId: String): ChallengesRules {
            // Matching uses contains, so any id that includes challengeId qualifies and the first
            // one in list order wins; for example, SHARE matches Share. When nothing matches, !!
            // throws NullPointerException instead of returning null.
            return getChallenges().firstOrNull { it.id.contains(challengeId) }!!
        }

        /**
         * Every call returns the same array instance, so a change to its elements is seen by all
         * later callers.
         */
        fun getChallenges(): Array<ChallengesRules> = challengesLazy.value
    }

    /**
     * None of the ten rules overrides phraseWithArguments or phraseObtainedWithCoins, so both stay
     * true for all of them.
     */
    object Share : ChallengesRules(ChallengeType.SHARE.name,
        nameStringId = R.string.share_name,
        phraseStringId = R.string.share_phrase,
        phraseObtained = R.string.share_obtained,
        iconId = R.drawable.ic_share,
        levelsPoints = arrayListOf(1, 3, 5, 10, 20, 30, 50, 75, 100, 150)
    )

    object Consecutives : ChallengesRules(ChallengeType.CONSECUTIVES.name,
        nameStringId = R.string.consecutives_name,
        phraseStringId = R.string.consecutives_phrase,
        phraseObtained = R.string.consecutives_obtained,
        iconId = R.drawable.ic_consecutives,
        levelsPoints = arrayListOf(1, 3, 5, 10, 20, 30, 50, 75, 100, 150)
    )

    object Liturgy : ChallengesRules(ChallengeType.LITURGY.name,
        nameStringId = R.string.liturgy_name,
        phraseStringId = R.string.liturgy_phrase,
        phraseObtained = R.string.liturgy_obtained,
        iconId = R.drawable.ic_liturgy,
        levelsPoints = arrayListOf(1, 3, 5, 10, 20, 30, 50, 75, 100, 150)
    )

    object Versicles : ChallengesRules(ChallengeType.VERSICLES.name,
        nameStringId = R.string.versicles_name,
        phraseStringId = R.string.versicles_phrase,
        phraseObtained = R.string.versicles_obtained,
        iconId = R.drawable.ic_versicles,
        levelsPoints = arrayListOf(1, 3, 5, 10, 20, 30, 50, 75, 100, 150)
    )

    object Sanctus : ChallengesRules(ChallengeType.SANCTUS.name,
        nameStringId = R.string.sanctus_name,
        phraseStringId = R.string.sanctus_phrase,
        phraseObtained = R.string.sanctus_obtained,
        iconId = R.drawable.ic_sanctus,
        levelsPoints = arrayListOf(1, 3, 5, 10, 20, 30, 50, 75, 100, 150)
    )

    /**
     * Plans climbs more gently than most rules: after 10 it rises by 5 per level and tops out at
     * 40 instead of 150.
     */
    object Plans : ChallengesRules(ChallengeType.PLANS.name,
        nameStringId = R.string.plans_name,
        phraseStringId = R.string.plans_phrase,
        phraseObtained = R.string.plans_obtained,
        iconId = R.drawable.ic_plans,
        levelsPoints = arrayListOf(1, 3, 5, 10, 15, 20, 25, 30, 35, 40)
    )

    object Prayer : ChallengesRules(ChallengeType.PRAYER.name,
        nameStringId = R.string.prayer_name,
        phraseStringId = R.string.prayer_phrase,
        phraseObtained = R.string.prayer_obtained,
        iconId = R.drawable.ic_prayer,
        levelsPoints = arrayListOf(1, 3, 5, 10, 20, 30, 50, 75, 100, 150)
    )

    object Chaplets : ChallengesRules(ChallengeType.CHAPLETS.name,
        nameStringId = R.string.chaplets_name,
        phraseStringId = R.string.chaplets_phrase,
        phraseObtained = R.string.chaplets_obtained,
        iconId = R.drawable.ic_chaplets,
        levelsPoints = arrayListOf(1, 3, 5, 10, 20, 30, 50, 75, 100, 150)
    )

    /**
     * Novena uses the same shorter ladder as Plans, so for example 25 novenas reach the seventh
     * level.
     */
    object Novena : ChallengesRules(ChallengeType.NOVENA.name,
        nameStringId = R.string.novena_name,
        phraseStringId = R.string.novena_phrase,
        phraseObtained = R.string.novena_obtained,
        iconId = R.drawable.ic_novena,
        levelsPoints = arrayListOf(1, 3, 5, 10, 15, 20, 25, 30, 35, 40)
    )

    object Reflexions : ChallengesRules(ChallengeType.REFLEXIONS.name,
        nameStringId = R.string.reflexions_name,
        phraseStringId = R.string.reflexions_phrase,
        phraseObtained = R.string.reflexions_obtained,
        iconId = R.drawable.ic_reflexions,
        levelsPoints = arrayListOf(1, 3, 5, 10, 20, 30, 50, 75, 100, 150)
    )
}
