package unnamed

/**
 * The same challenge types under the name the rules and some flows use.
 */
typealias PrayerType = ChallengeType
