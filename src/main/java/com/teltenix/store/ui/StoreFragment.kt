/*
 * Shows a two-column grid of avatars from AvatarsViewModel and turns its one-shot events into a
 * purchase dialog, a rewarded-video prompt or the subscription screen. The rewarded ad is created
 * and starts loading in onCreate, before any view exists, and its resume, pause and destroy follow
 * the fragment's own lifecycle. The adapter is built in onViewCreated before the view model is
 * observed, because the storeItems observer writes into it. getContentIfNotHandled hands each
 * event's content out once, so an event is not acted on again after it has been handled.
 */
package com.teltenix.store.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.subscription.ui.SubscriptionActivity
import com.drasavel.tools.BaseFragmentX
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdRequest
import unnamed.AdUnitRes
import unnamed.AppStringRes
import unnamed.AvatarsDelegate
import unnamed.AvatarsViewData
import unnamed.CompositeAdapter
import unnamed.DelegateMap
import unnamed.IdRes
import unnamed.LayoutRes
import unnamed.ListItem
import unnamed.ReminderResIds
import unnamed.RewardItem
import unnamed.RewardedVideoAd
import unnamed.RewardedVideoAds
import unnamed.RewardedVideoListener
import unnamed.AvatarsViewModel
import unnamed.StringRes
import unnamed.ThemeRes

/**
 * Receives the ad callbacks because initRewardedVideoAd registers this fragment as the ad's
 * listener.
 */
class StoreFragment : BaseFragmentX(LayoutRes.storeFragment), RewardedVideoListener {

  companion object {
    fun newInstance(): StoreFragment {
      return StoreFragment()
    }
  }

  /**
   * Assigned in setupAdapter and read by the storeItems observer, so it must be set before
   * observeViewModel runs or the lateinit access throws.
   */
  private lateinit var genericAdapter: CompositeAdapter
  /**
   * Assigned in onCreate; onResume, onPause, onDestroy and both dialogs rely on that having
   * happened.
   */
  private lateinit var mRewardedVideoAd: RewardedVideoAd

  // Resolved on first use
  private val viewModel: AvatarsViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Loading starts early so a video may already be ready when the reward dialog is confirmed.
    initRewardedVideoAd()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This order matters: observeViewModel pushes items into genericAdapter.
    setupAdapter()
    observeViewModel()
  }

  private fun setupAdapter() {
    val delegates = DelegateMap()
    val avatarsDelegate = AvatarsDelegate()
    // Avatar taps reach the view model here; the observer is tied to the fragment, not to
    // viewLifecycleOwner.
    avatarsDelegate.result.observe(this, Observer {
      it.getContentIfNotHandled()?.let {
        viewModel.onAvatarClicked(it)
      }
    })
    // Items whose view type equals AvatarsViewData.viewType are drawn by this delegate.
    delegates.put(AvatarsViewData.viewType, avatarsDelegate)

    // Starts empty and is filled only by updateItems from storeItems.
    genericAdapter = CompositeAdapter(viewLifecycleOwner, arrayListOf<ListItem>(), delegates)

    genericAdapter.error.observe(this, Observer {
    })

    setupRecyclerView()
  }

  private fun setupRecyclerView() {
    requireView().findViewById<RecyclerView>(IdRes.recycler).run {
      layoutManager = GridLayoutManager(context!!, 2)
      // Vertical and horizontal decorations share one drawable, so lines appear between both rows
      // and columns of the grid.
      val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
      val divider = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
      dividerItemDecoration.setDrawable(context.resources.getDrawable(ReminderResIds.divider))
      divider.setDrawable(context.resources.getDrawable(ReminderResIds.divider))
      addItemDecoration(dividerItemDecoration)
      addItemDecoration(divider)
      adapter = genericAdapter
    }
  }

  private fun initRewardedVideoAd() {
    mRewardedVideoAd = RewardedVideoAds.getRewardedVideoAdInstance(activity)
    mRewardedVideoAd.rewardedVideoAdListener = this
    mRewardedVideoAd.loadAd(getString(AdUnitRes.rewardedVideo), AdRequest.Builder().build())
  }

  private fun observeViewModel() {
    // Loading is requested before the observers attach; LiveData hands its current value to an
    // observer once it is active, so a value set early still arrives.
    viewModel.loadAvatars()
    viewModel.storeItems.observe(this, Observer {
      it.getContentIfNotHandled()?.let {
        genericAdapter.updateItems(it)
      }
    })

    viewModel.purchaseAvatars.observe(this, Observer {
      it.getContentIfNotHandled()?.let {
        showPurchaseDialog(it)
      }
    })

    // The event content is ignored; only its arrival opens the reward dialog.
    viewModel.showFreemium.observe(this, Observer {
      it.getContentIfNotHandled()?.let {
        showRewardDialog()
      }
    })

    viewModel.showPremium.observe(this, Observer {
      it.getContentIfNotHandled()?.let {
        startActivity(SubscriptionActivity.createIntent(context!!))
      }
    })
  }


  override fun onResume() {
    super.onResume()
    mRewardedVideoAd.resume(activity!!)
  }

  override fun onPause() {
    super.onPause()
    mRewardedVideoAd.pause(activity!!)
  }

  override fun onDestroy() {
    super.onDestroy()
    mRewardedVideoAd.destroy(activity!!)
  }

  private fun showPurchaseDialog(avatarsViewData: AvatarsViewData) {
    AlertDialog.Builder(context!!, ThemeRes.alertDialog).apply {
      setTitle(StringRes.purchaseTitle)
      setMessage(StringRes.purchaseMessage)
      // The lambda captures the avatar from this event, so confirming buys exactly that item.
      setPositiveButton(AppStringRes.confirm) { _, _ -> viewModel.purchase(avatarsViewData)  }
      setNegativeButton(AppStringRes.cancel, { dialog, _ ->
        dialog.dismiss()
      })
      show().show()
    }
  }

  private fun showRewardDialog() {
    AlertDialog.Builder(context!!, ThemeRes.alertDialog).apply {
      setTitle(StringRes.rewardTitle)
      setMessage(StringRes.rewardMessage)
      // Confirming plays a loaded video, else loads one; the avatar is granted only in onRewarded,
      // not here.
      setPositiveButton(AppStringRes.confirm) { _, _ ->
        if (mRewardedVideoAd.isLoaded) mRewardedVideoAd.show()
        else mRewardedVideoAd.loadAd(getString(AdUnitRes.rewardedVideo), AdRequest.Builder().build())
      }
      setNegativeButton(AppStringRes.cancel, { dialog, _ ->
        dialog.dismiss()
      })
      show().show()
    }
  }

  /**
   * The reward is granted here, when the ad reports it, whether or not
   * the video is closed afterwards.
   */
  override fun onRewarded(reward: RewardItem) {
    viewModel.retryPendingPurchase()
  }

  /**
   * These callbacks are required by RewardedVideoListener and do nothing; after a failed load, the
   * next attempt comes when the reward dialog is confirmed.
   */
  override fun onRewardedVideoAdLeftApplication() {
  }

  override fun onRewardedVideoAdClosed() {
    // A shown video is used up, so the next one is loaded for the next reward.
    mRewardedVideoAd.loadAd(getString(AdUnitRes.rewardedVideo), AdRequest.Builder().build())
  }

  override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
  }

  override fun onRewardedVideoAdLoaded() {
  }

  override fun onRewardedVideoAdOpened() {
  }

  override fun onRewardedVideoStarted() {
  }

  override fun onRewardedVideoCompleted() {
  }

}
