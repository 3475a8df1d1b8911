package unnamed

/**
 * The flows' name for the ad decision; SubscriptionStatusProvider implements it.
 */
typealias AdsUseCase = ResultProvider
