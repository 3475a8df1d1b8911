package unnamed

/**
 * One value per challenge; each name is the id of its ChallengesRules.
 */
enum class ChallengeType {
    /**
     * The names are ids, so a rename must match its ChallengesRules id.
     */
    SHARE,
    CONSECUTIVES,
    LITURGY,
    VERSICLES,
    SANCTUS,
    PLANS,
    PRAYER,
    CHAPLETS,
    NOVENA,
    REFLEXIONS
}
