// Stands in for AdMob's MobileAds entry point as the tree imports it (ads can't be served here):
// gives the local rewarded video stand-in.
package unnamed

import android.content.Context

object MobileAds {

    fun getRewardedVideoAdInstance(context: Context?): RewardedVideoAd = RewardedVideoAd()
}

/** The store screen's name for MobileAds. */
typealias RewardedVideoAds = MobileAds
