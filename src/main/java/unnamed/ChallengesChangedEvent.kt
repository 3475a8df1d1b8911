package unnamed

/**
 * Posted on RxBus after a challenge's progress is saved.
 */
class ChallengesChangedEvent
