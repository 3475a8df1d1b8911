package unnamed

/**
 * A challenge's stored progress (a row of ChallengesInfo.db): ChallengeModelDatabase under the name
 * the DAO and the repositories use.
 */
typealias ChallengeModel = ChallengeModelDatabase
