// Stands in for AdMob's reward item: what the local RewardedVideoAd grants when a video ends.
package unnamed

class RewardItem(
    val type: String,
    val amount: Int
)
