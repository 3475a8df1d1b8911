package unnamed

/**
 * Bus event: the challenge progress changed, so the date shown on the profile is read again.
 */
class ChallengeProgressEvent
