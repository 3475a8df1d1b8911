/*
 * Shows a level-up screen built from the intent extras (new level, earned coins, challenge rules)
 * and offers a rewarded video ad for the coins. The ad starts loading in onCreate, before the user
 * taps anything. Tapping the reward button disables it, and that disabled state is the flag the ad
 * callbacks check. The ad is shown on the tap if it is already loaded, or otherwise as soon as it
 * finishes loading. A reward calls the view model's completeChallenge, and the screen closes on
 * the reward, when the ad is closed, on a view model result, or when the user taps close. Pause,
 * resume and destroy are passed on to the ad.
 */
package com.drasavel.challenges.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.drasavel.challenges.rules.ChallengesRules
import com.teltenix.sanctusbutton.SanctusShadowButton
import com.teltenix.sanctustextview.SanctusTextView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.AdRequest
import unnamed.CalligraphyActivity
import unnamed.ChallengesViewModel
import unnamed.MobileAds
import unnamed.RewardItem
import unnamed.RewardedVideoAd
import unnamed.RewardedVideoListener
import unnamed.ChallengeTextFormatter
import com.drasavel.R

class ChallengeLevelUpActivity : CalligraphyActivity(
    R.layout.activity_challenge_level_up), RewardedVideoListener{
    /**
     * Assigned in setupRewardedAd, which onCreate calls first, so the lifecycle overrides and
     * click handlers can use it without a check.
     */
    private lateinit var mRewardedVideoAd: RewardedVideoAd
    private val viewModel by lazy {
        getViewModel<ChallengesViewModel>()
    }
    /**
     * Lazy values read the intent on first use; a missing int extra reads as 0.
     */
    private val newLevel: Int by lazy {
        intent.getIntExtra("ARGS_NEW_LEVEL", 0)
    }
    private val coins: Int by lazy {
        intent.getIntExtra("ARGS_COINS", 0)
    }

    private val challengesRules: ChallengesRules by lazy {
        // A missing or wrongly typed extra makes this cast throw on first access, which happens in
        // populateViews during onCreate.
        intent.getSerializableExtra("ARGS_RULES") as ChallengesRules
    }

    override fun onRewardedVideoAdLoaded() {
        // The reward button is disabled once tapped, so the ad is shown as soon as it finishes loading
        val showVideo = !findViewById<SanctusShadowButton>(R.id.btnReward).isEnabled
        if (showVideo) {
            mRewardedVideoAd.show()
        }
    }

    /**
     * Completes the challenge with the coin count from the intent, then closes without waiting for
     * the view model result.
     */
    override fun onRewarded(reward: RewardItem) {
        viewModel.completeChallenge(coins)
        this.finish()
    }

    override fun onRewardedVideoAdOpened() {}

    override fun onRewardedVideoStarted() {}

    /**
     * Any close of the ad ends the screen, whether or not a reward was granted.
     */
    override fun onRewardedVideoAdClosed() {
        finish()
    }
    override fun onRewardedVideoCompleted() {}

    override fun onRewardedVideoAdLeftApplication() {}

    /**
     * With no ad to show, the reward flow cannot continue: once the button is tapped the screen
     * closes; before that the button is hidden and the screen stays until the user closes it.
     */
    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        val reward = findViewById<SanctusShadowButton>(R.id.btnReward)
        if (reward.isEnabled) reward.visibility = View.GONE else finish()
    }

    private fun setupRewardedAd() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
        mRewardedVideoAd.rewardedVideoAdListener = this
        // Loading starts here so the ad may already be ready when the button is tapped.
        mRewardedVideoAd.loadAd(
            getString(R.string.ad_unit_id),
            AdRequest.Builder().build())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupRewardedAd()
        observeViewModel()
        populateViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad after the activity is torn down.
        mRewardedVideoAd.destroy(this)
    }

    override fun onPause() {
        super.onPause()
        mRewardedVideoAd.pause(this)
    }

    override fun onResume() {
        super.onResume()
        mRewardedVideoAd.resume(this)
    }

    private fun populateViews() {
        findViewById<SanctusTextView>(R.id.txtTitle)
            .text = getString(R.string.level_up_title, newLevel)

        findViewById<SanctusTextView>(R.id.txtLevel).text =
            getString(R.string.level_up_subtitle, getString(challengesRules.nameStringId))

        findViewById<ImageView>(R.id.imgLevel).setImageResource(challengesRules.iconId)

        // The level is used as a 1-based index: for newLevel 3, the phrase gets levelsPoints[2]
        // and the coins; the level must be at least 1 on this branch.
        val pointsPhrase = if(challengesRules.phraseObtainedWithCoins){
            getString(challengesRules.phraseObtained, challengesRules.levelsPoints.get(newLevel -1 ), coins)
        }else{
            getString(challengesRules.phraseObtained, coins)
        }

        // The coin count as text, for example "50", is passed along with the full phrase.
        val span = ChallengeTextFormatter.buildEarnedSpannable(this, pointsPhrase, coins.toString())

        findViewById<SanctusTextView>(R.id.txtCoins).text = span

        findViewById<SanctusShadowButton>(R.id.btnReward)
            .setOnClickListener {
                findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.imgCoins).visibility = View.GONE
                // This disabled state is what onRewardedVideoAdLoaded and
                // onRewardedVideoAdFailedToLoad read to tell whether the user has tapped.
                it.isEnabled = false
                // If the ad is not loaded yet, nothing more happens here, and
                // onRewardedVideoAdLoaded shows it later.
                if(mRewardedVideoAd.isLoaded){
                    mRewardedVideoAd.show()
                }
            }
        findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            finish()
        }
    }

    private fun observeViewModel() {
        viewModel.result.observe(this) {
            // The screen closes only when the event yields content that was not handled before.
            it.getContentIfNotHandled()?.also {
                finish()
            }
        }
    }


    companion object Launcher {
        /**
         * These extra keys must match the ones the lazy properties read.
         */
        fun createIntent(context: Context, newLevel: Int, coins: Int, challengesRules: ChallengesRules): Intent {
            return Intent(context, ChallengeLevelUpActivity::class.java)
                .putExtra("ARGS_NEW_LEVEL", newLevel)
                .putExtra("ARGS_COINS", coins)
                .putExtra("ARGS_RULES", challengesRules)
        }
    }
}
