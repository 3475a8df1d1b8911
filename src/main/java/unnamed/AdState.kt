package unnamed

/**
 * The flows' name for AdsResult.
 */
typealias AdState = AdsResult
