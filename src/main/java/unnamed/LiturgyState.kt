package unnamed

import com.drasavel.challenges.rules.ChallengesRules

/**
 * What the liturgy flow screen does next. The companion gives the names the view model posts.
 */
sealed class LiturgyState {
    object Loading : LiturgyState()
    object Close : LiturgyState()
    object OpenPrayer : LiturgyState()
    class LevelUp(val newLevel: Int, val coins: Int, val rules: ChallengesRules) : LiturgyState()
    class LevelUpAlt(val newLevel: Int, val coins: Int, val rules: ChallengesRules) : LiturgyState()
    object OpenAds : LiturgyState()
    object OpenReadings : LiturgyState()

    companion object {
        // Ads resolved as failed (no ads): the flow closes.
        val Idle: LiturgyState get() = Close
        // Ads resolved as loaded: the ad screen.
        val Loaded: LiturgyState get() = OpenAds
        // Checked with no reminder set: the reminder dialog first.
        val Checking: LiturgyState get() = OpenPrayer
        // Calendar unlocked (ads off or rewarded): the date picker.
        val Default: LiturgyState get() = OpenSettings
        /**
         * Updated gives LevelUp, Progress gives LevelUpAlt; both carry level, coins and rules.
         */
        fun Updated(newLevel: Int, coins: Int, rules: ChallengesRules): LiturgyState = LevelUp(newLevel, coins, rules)
        fun Progress(newLevel: Int, coins: Int, rules: ChallengesRules): LiturgyState = LevelUpAlt(newLevel, coins, rules)
    }
}

/**
 * Declared outside the class, so code names these without the LiturgyState prefix.
 */
object OpenSettings : LiturgyState()
/**
 * IdleState is its own object, distinct from LiturgyState.Idle, which is Close.
 */
object IdleState : LiturgyState()
object OpenVideo : LiturgyState()

// Calendar still locked: the video-or-premium dialog.
val LiturgyStateAdsOff: LiturgyState get() = LiturgyState.OpenReadings
