// Stands in for AdMob's rewarded video ad (ads can't be served here). What happens is set by
// "rewarded_video" in the "ads" section of LocalServices' settings.json, read at each loadAd:
// "reward" (loads; shown, it plays to the end and rewards), "no_reward" (loads; shown, it is closed
// before the end) or "fail" (doesn't load, the default). Callbacks run on the main thread.
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import localservices.LocalServices

class RewardedVideoAd internal constructor() {

    var rewardedVideoAdListener: RewardedVideoListener? = null

    var isLoaded: Boolean = false
        private set

    private val mainHandler = Handler(Looper.getMainLooper())
    private var rewards = false

    fun loadAd(adUnitId: String, adRequest: AdRequest) {
        val outcome = LocalServices.setting("ads", "rewarded_video")?.asString ?: FAIL
        mainHandler.post {
            if (outcome == REWARD || outcome == NO_REWARD) {
                rewards = outcome == REWARD
                isLoaded = true
                rewardedVideoAdListener?.onRewardedVideoAdLoaded()
            } else {
                rewardedVideoAdListener?.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL)
            }
        }
    }

    /** Plays the loaded ad once; does nothing when none is loaded. */
    fun show() {
        if (!isLoaded) return
        isLoaded = false
        val rewarded = rewards
        mainHandler.post {
            rewardedVideoAdListener?.onRewardedVideoAdOpened()
            rewardedVideoAdListener?.onRewardedVideoStarted()
            if (rewarded) {
                rewardedVideoAdListener?.onRewardedVideoCompleted()
                rewardedVideoAdListener?.onRewarded(RewardItem("reward", 1))
            }
            rewardedVideoAdListener?.onRewardedVideoAdClosed()
        }
    }

    /** Nothing plays in between, so there is nothing to pause. */
    fun pause(context: Context) {}

    fun resume(context: Context) {}

    /** Drops the listener, the loaded ad and the callbacks not yet run. */
    fun destroy(context: Context) {
        mainHandler.removeCallbacksAndMessages(null)
        rewardedVideoAdListener = null
        isLoaded = false
    }

    private companion object {
        const val REWARD = "reward"
        const val NO_REWARD = "no_reward"
        const val FAIL = "fail"
        const val ERROR_CODE_NO_FILL = 3
    }
}
