package unnamed

/**
 * Loaded: ads are shown (not premium). Failed: no ads (premium).
 */
sealed class AdsResult {
    /**
     * Failed also stands for premium, not only for a failed load.
     */
    object Loaded : AdsResult()
    object Failed : AdsResult()
}
