/*
 * Fragment form of the level-up screen: it takes its level, coins and rules from a Bundle built by
 * createArgs. The rewarded ad is created and starts loading in onCreate, but the views are filled
 * only in onViewCreated because populateViews needs requireView. The reward button works as in the
 * screen flow: tapping disables it and shows progress, and the ad is shown either at once or when
 * loading completes. A reward only calls completeChallenge. The host activity, not the fragment,
 * is finished on ad close, on a view model result, on failure after a tap, or when the user taps
 * close.
 */
package com.drasavel.challenges.ui.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import com.drasavel.challenges.rules.ChallengesRules
import com.drasavel.tools.BaseFragmentX
import com.teltenix.sanctusbutton.SanctusShadowButton
import com.teltenix.sanctustextview.SanctusTextView
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.AdRequest
import unnamed.ChallengesViewModel
import unnamed.MobileAds
import unnamed.RewardItem
import unnamed.RewardedVideoAd
import unnamed.RewardedVideoListener
import unnamed.ChallengeTextFormatter
import com.drasavel.R

class ChallengeLevelUpFragment: BaseFragmentX(R.layout.activity_challenge_level_up), RewardedVideoListener{
    private lateinit var mRewardedVideoAd: RewardedVideoAd
    private val viewModel by lazy {
        getViewModel<ChallengesViewModel>()
    }
    private val newLevel: Int by lazy {
        // The !! throws if the fragment was created without an arguments Bundle; a missing key
        // reads as 0.
        arguments!!.getInt("ARGS_NEW_LEVEL", 0)
    }
    private val coins: Int by lazy {
        arguments!!.getInt("ARGS_COINS", 0)
    }

    private val challengesRules: ChallengesRules by lazy {
        arguments!!.getSerializable("ARGS_RULES") as ChallengesRules
    }

    override fun onRewardedVideoAdLoaded() {
        // The reward button is disabled once tapped, so the ad is shown as soon as it finishes loading
        val showVideo = !requireView().findViewById<SanctusShadowButton>(R.id.btnReward).isEnabled
        if (showVideo) {
            mRewardedVideoAd.show()
        }
    }

    /**
     * No finish here: the host activity closes later through onRewardedVideoAdClosed or the view
     * model result observer.
     */
    override fun onRewarded(reward: RewardItem) {
        viewModel.completeChallenge(coins)
    }

    override fun onRewardedVideoAdOpened() {}

    override fun onRewardedVideoStarted() {}

    override fun onRewardedVideoAdClosed() {
        // If the fragment is detached, activity is null and nothing is finished.
        activity?.finish()
    }

    override fun onRewardedVideoCompleted() {}

    override fun onRewardedVideoAdLeftApplication() {}

    /**
     * No ad can be shown: a tapped button would stay in its loading state, so the host activity is
     * closed; an untapped one is hidden and the screen stays until the user closes it.
     */
    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
        val reward = requireView().findViewById<SanctusShadowButton>(R.id.btnReward)
        if (reward.isEnabled) reward.visibility = View.GONE else activity?.finish()
    }

    /**
     * Only the ad is prepared here, because the view does not exist yet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupRewardedAd()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The !! throws if the fragment is no longer attached to an activity at this point.
        mRewardedVideoAd.destroy(activity!!)
    }

    override fun onPause() {
        super.onPause()
        mRewardedVideoAd.pause(activity!!)
    }

    override fun onResume() {
        super.onResume()
        mRewardedVideoAd.resume(activity!!)
    }

    /**
     * The view exists from here on, so requireView in populateViews and the observer setup can
     * succeed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        populateViews()
    }

    private fun setupRewardedAd() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity)
        mRewardedVideoAd.rewardedVideoAdListener = this
        mRewardedVideoAd.loadAd(
            getString(R.string.ad_unit_id),
            AdRequest.Builder().build())
    }

    private fun populateViews() {
        with(requireView()){
            findViewById<SanctusTextView>(R.id.txtTitle)
                .text = this@ChallengeLevelUpFragment.context?.getString(R.string.level_up_title, newLevel)

            findViewById<SanctusTextView>(R.id.txtLevel).text =
                this@ChallengeLevelUpFragment.context?.getString(R.string.level_up_subtitle, getString(challengesRules.nameStringId))

            findViewById<ImageView>(R.id.imgLevel).setImageResource(challengesRules.iconId)

            val pointsPhrase = if(challengesRules.phraseObtainedWithCoins){
                // Same 1-based lookup: for newLevel 2, levelsPoints[1] fills the first argument
                // and the coins fill the second.
                getString(challengesRules.phraseObtained, challengesRules.levelsPoints.get(newLevel -1 ), coins)
            }else{
                getString(challengesRules.phraseObtained, coins)
            }

            // The !! throws if the fragment has no context while the views are being filled.
            val span = ChallengeTextFormatter.buildEarnedSpannable(this@ChallengeLevelUpFragment.context!!, pointsPhrase, coins.toString())

            findViewById<SanctusTextView>(R.id.txtCoins).text = span

            findViewById<SanctusShadowButton>(R.id.btnReward)
                .setOnClickListener {
                    // The view is looked up again at tap time, since the click can come after the
                    // view was recreated.
                    requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.imgCoins).visibility = View.GONE
                    it.isEnabled = false
                    if(mRewardedVideoAd.isLoaded){
                        mRewardedVideoAd.show()
                    }
                }
            findViewById<ImageView>(R.id.btnClose).setOnClickListener {
                activity?.finish()
            }
        }
    }



    private fun observeViewModel() {
        // The fragment itself is the lifecycle owner, so updates stop arriving once it is
        // destroyed.
        viewModel.result.observe(this) {
            it.getContentIfNotHandled()?.also {
                activity?.finish()
            }
        }
    }


    companion object Launcher {
        /**
         * The keys must match those read by the lazy properties; ChallengesRules goes in as a
         * Serializable.
         */
        fun createArgs(newLevel: Int, coins: Int, challengesRules: ChallengesRules): Bundle {
            return bundleOf(
                    "ARGS_NEW_LEVEL" to newLevel,
                    "ARGS_COINS" to coins,
                    "ARGS_RULES" to challengesRules
            )
        }
    }
}
