/*
 * Hosts the liturgy detail flow. It reads a DailyItem from its intent, starts a navigation graph
 * at the detail fragment with that item, and then reacts to one-shot states from LiturgyViewModel
 * by navigating, opening other activities or finishing. It also owns a rewarded video ad whose
 * lifecycle follows the activity's pause, resume and destroy callbacks. An OpenVideo state shows
 * the ad at once if it is loaded, or marks it to be shown when loading completes, and earning the
 * reward asks the view model to refresh. Back presses go to the view model, which decides through
 * emitted states whether to close.
 */
package com.drasavel.liturgy.ui.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.drasavel.ads.AdsActivity
import com.drasavel.challenges.ui.detail.ChallengeLevelUpFragment
import com.drasavel.liturgy.ui.flow.detail.LiturgyDetailFragment
import com.drasavel.subscription.ui.SubscriptionActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdRequest
import unnamed.CalligraphyActivity
import unnamed.Colors
import unnamed.DailyItem
import unnamed.Graphs
import unnamed.Ids
import unnamed.IdleState
import unnamed.Layouts
import unnamed.LiturgyState
import unnamed.LiturgyViewModel
import unnamed.MobileAds
import unnamed.OpenSettings
import unnamed.OpenVideo
import unnamed.RewardItem
import unnamed.RewardedVideoAd
import unnamed.RewardedVideoListener
import unnamed.Strings

class LiturgyFlowActivity : CalligraphyActivity(Layouts.activity_flow_liturgy),
    RewardedVideoListener {

    private lateinit var navigationController: NavController

    private val viewModel: LiturgyViewModel by viewModel()

    /**
     * Read lazily, so the extra is cast on first use in onCreate; a missing or differently typed
     * extra fails at that point.
     */
    private val liturgy by lazy { intent.getSerializableExtra("extra_liturgy") as DailyItem }

    // Set when the video was requested before the ad finished loading
    private var showAdWhenReady = false

    private lateinit var mRewardedVideoAd: RewardedVideoAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The ad is created before the state observer is attached, so an OpenVideo state and the
        // later lifecycle callbacks always find mRewardedVideoAd initialised.
        initRewardedAd()

        setStatusBarColor(Colors.colorMainBackground)

        navigationController = Navigation.findNavController(this, Ids.main_navigation)

        // The graph is set together with start arguments built from the liturgy, so the start
        // destination receives it without a separate navigate call.
        navigationController.setGraph(Graphs.graph_liturgy_detail, LiturgyDetailFragment.newArguments(liturgy))

        observeFlowState()
    }

    override fun onDestroy() {
        super.onDestroy()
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

    override fun onBackPressed() {
        // super is not called, so back never closes the screen directly; the activity only leaves
        // when the view model emits Close or OpenAds.
        viewModel.checkLiturgyDetail()
    }

    override fun onRewardedVideoAdLoaded() {
        // Completes a show request that arrived while the ad was still loading.
        if (showAdWhenReady) {
            mRewardedVideoAd.show()
        }
    }

    override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {}
    override fun onRewardedVideoAdOpened() {}
    override fun onRewardedVideoStarted() {}
    override fun onRewardedVideoAdClosed() {}
    override fun onRewardedVideoAdLeftApplication() {}
    /**
     * Only an earned reward triggers a refresh; closing the ad without a reward leaves the state
     * untouched.
     */
    override fun onRewarded(reward: RewardItem) {
        viewModel.requestRefresh()
    }

    override fun onRewardedVideoCompleted() {}

    private fun initRewardedAd() {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
        mRewardedVideoAd.rewardedVideoAdListener = this

        // Loading starts in onCreate, using the ad unit id from a string resource.
        mRewardedVideoAd.loadAd(getString(Strings.trivia_ads_unit), AdRequest.Builder().build())
    }

    private fun observeFlowState() {
        // Only content not yet handled is acted on, so a value delivered again to a new observer
        // does not repeat navigation or restart activities.
        viewModel.getState().observe(this) { event ->
            event.contentIfNotHandled?.let { state ->
                when (state) {
                    LiturgyState.Loading -> {}
                    LiturgyState.Close -> finish()
                    LiturgyState.OpenPrayer -> navigationController.navigate(Ids.liturgy_open_prayer)
                    is LiturgyState.LevelUp -> {
                        // Both level-up variants build the same arguments from the new level,
                        // coins and rules, and go to the same destination.
                        val args = ChallengeLevelUpFragment.createArgs(state.newLevel, state.coins, state.rules)
                        navigationController.navigate(Ids.liturgy_level_up, args)
                    }
                    is LiturgyState.LevelUpAlt -> {
                        val args = ChallengeLevelUpFragment.createArgs(state.newLevel, state.coins, state.rules)
                        navigationController.navigate(Ids.liturgy_level_up, args)
                    }
                    LiturgyState.OpenAds -> {
                        // The ads screen replaces this one: it is started and this activity
                        // finishes, so going back from it does not return here.
                        startActivity(AdsActivity.createIntent(this))
                        finish()
                    }
                    is LiturgyState.OpenReadings -> {
                        navigationController.navigate(Ids.liturgy_open_readings)
                    }
                    OpenSettings -> {
                        navigationController.navigate(Ids.action_open_settings)
                    }
                    IdleState -> {
                        // The subscription screen opens on top without finishing, so returning
                        // from it brings the user back to this flow.
                        startActivity(SubscriptionActivity.createIntent(this))
                    }
                    OpenVideo -> {
                        if (mRewardedVideoAd.isLoaded) {
                            mRewardedVideoAd.show()
                        } else {
                            // Showing is deferred to onRewardedVideoAdLoaded through this flag.
                            showAdWhenReady = true
                        }
                    }
                }
            }
        }
    }

    companion object IntentFactory {

        /**
         * The extra key must match the one read by the lazy liturgy property, and the item must be
         * Serializable for putExtra.
         */
        fun createIntent(context: Context, liturgy: DailyItem) =
            Intent(context, LiturgyFlowActivity::class.java).apply {
                putExtra("extra_liturgy", liturgy)
            }
    }
}
