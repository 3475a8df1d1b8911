/*
 * Shows the daily home feed as one RecyclerView whose rows are drawn by per-type delegates inside
 * a CompositeAdapter, and turns taps on those rows into screen launches. Each delegate exposes
 * LiveData of click events. setupObservers subscribes to those events and routes each one to an
 * activity or to the view model. observeViewModel pushes loaded content into the adapter and
 * reacts to plan, error and level-up events. setupObservers must run first because it assigns
 * genericAdapter, which the content and error observers use. Plan taps go through
 * viewModel.openPlan and come back on plansLive before PlanFlowActivity opens.
 */
package com.drasavel.liturgy.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.challenges.ui.detail.ChallengeLevelUpActivity
import com.drasavel.liturgy.ui.flow.LiturgyFlowActivity
import com.drasavel.liturgy.ui.remember.RememberActivity
import com.drasavel.liturgy.ui.saint.SaintActivity
import com.drasavel.liturgy.ui.versicle.VersicleActivity
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan
import com.drasavel.plans.ui.flow.PlanFlowActivity
import com.drasavel.prayers.ui.prayers.detail.PrayersDetailActivity
import com.drasavel.subscription.ui.SubscriptionActivity
import com.drasavel.tools.BaseFragmentX
import com.teltenix.chaplet.entity.Terco
import com.teltenix.chaplet.ui.flow.TercoFlowActivity
import com.teltenix.novena.entity.Novena
import com.teltenix.novena.ui.flow.NovenaFlowActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CompositeAdapter
import unnamed.DailyContentViewModel
import unnamed.DailyItem
import unnamed.DelegateMap
import unnamed.Drawables
import unnamed.Event
import unnamed.GameEvent
import unnamed.HomeCardItem
import unnamed.HomeListDelegate
import unnamed.Layouts
import unnamed.itemViewType
import unnamed.fragment_liturgy
import unnamed.recyclerView
import unnamed.share_invite_friend
import unnamed.share_invite_title
import unnamed.LiturgyAdapter
import unnamed.PhraseDay
import unnamed.Prayer
import unnamed.Saint
import unnamed.SectionItem
import unnamed.ShareUtils
import unnamed.Strings
import unnamed.SubscribeAdapter
import unnamed.SuggestionsAdapter
import unnamed.SuggestionsCardsDelegate
import unnamed.SuggestionsItem
import unnamed.TitlePrayerAdapter
import unnamed.TitlePrayerItem
import unnamed.TodayHorizontalList
import unnamed.ViewIds

class LiturgyFragment : BaseFragmentX(layout = Layouts.fragment_liturgy) {

    companion object {
        fun newInstance() = LiturgyFragment()
    }

    /**
     * Assigned in setupObservers; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var genericAdapter: CompositeAdapter

    private val viewModel: DailyContentViewModel by viewModel()

    /**
     * Reports the invite as shared only when the chooser comes back with RESULT_OK; every other
     * result or request code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 9000 is the request code of the invite-friend share chooser
        if (resultCode == Activity.RESULT_OK && requestCode == 9000) {
            viewModel.onInviteShared()
        }
    }

    private fun setupObservers() {
        // Maps each item class's itemViewType to the delegate that draws and handles it; it is
        // filled below and handed to CompositeAdapter.
        val delegate = DelegateMap()

        val liturgyDelegate = LiturgyAdapter().apply {
            clicks.observe(viewLifecycleOwner) {
                // activity!! throws if a click arrives while the fragment has no activity.
                startActivity(LiturgyFlowActivity.createIntent(activity!!, it))
            }
        }

        // Each stream carries a tap on a card in the horizontal list to its own handler below. The
        // handler acts only on content that getContentIfNotHandled returns.
        val devotionDelegate = HomeListDelegate(this).apply {
            suggestion.observe(viewLifecycleOwner) { handleVersicleOpen(it) }
            saint.observe(viewLifecycleOwner) { handleSaintOpen(it) }
            terco.observe(viewLifecycleOwner) { handleTercoOpen(it) }
            challenge.observe(viewLifecycleOwner) { handlePrayerOpen(it) }
            prayer.observe(viewLifecycleOwner) { handleRememberOpen(it) }
        }

        val suggestionsDelegate = SuggestionsAdapter(this).apply {
            // Plans are not opened here: openPlan hands them to the view model, and the plan comes
            // back through plansLive in observeViewModel.
            plans.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.run {
                    viewModel.openPlan(this)
                }
            }
            prayers.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { prayer ->
                    activity?.run {
                        startActivity(PrayersDetailActivity.createIntent(activity!!, prayer))
                    }
                }
            }
            novenas.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { novena ->
                    activity?.run {
                        startActivity(NovenaFlowActivity.createIntent(context!!, novena))
                    }
                }
            }
            // Sub-plans skip the view model and open PlanFlowActivity directly, passed as the
            // subPlan argument.
            subPlans.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { subPlan ->
                    activity?.run {
                        startActivity(
                            PlanFlowActivity.createIntent(
                                context!!,
                                subPlan = subPlan
                            )
                        )
                    }
                }
            }
        }

        // Same routing as the suggestions delegate, for section cards: plans go through the view
        // model, while sub-plans and novenas open their flow screens directly.
        val suggestionsCardsDelegate = SuggestionsCardsDelegate(this).apply {
            plansLive.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.run {
                    viewModel.openPlan(this)
                }
            }
            subPlansLive.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { subPlan ->
                    activity?.run {
                        startActivity(
                            PlanFlowActivity.createIntent(
                                context!!,
                                subPlan = subPlan
                            )
                        )
                    }
                }

            }
            novenasLive.observe(viewLifecycleOwner) {
                it?.getContentIfNotHandled()?.let { novena ->
                    activity?.run {
                        startActivity(
                            NovenaFlowActivity.createIntent(context!!, novena)
                        )
                    }
                }
            }
        }
        // Only observed; this adapter is not registered in the delegate map
        val subscribe =
            SubscribeAdapter().apply {
                // Opens SubscriptionActivity on every emission, because handleSubscriptionOpen
                // does not look at the event.
                result.observe(viewLifecycleOwner) { handleSubscriptionOpen(it) }
            }

        val inviteFriend = TitlePrayerAdapter().apply {
            // Each click launches the invite share chooser.
            clickEvents.observe(viewLifecycleOwner) {
                shareInvite(it)
            }
        }

        delegate[DailyItem.itemViewType] = liturgyDelegate
        delegate[TodayHorizontalList.itemViewType] = devotionDelegate
        delegate[SuggestionsItem.itemViewType] = suggestionsDelegate
        delegate[TitlePrayerItem.itemViewType] = inviteFriend
        delegate[SectionItem.itemViewType] = suggestionsCardsDelegate

        // The empty list is replaced when contentLive delivers items through setItems.
        genericAdapter = CompositeAdapter(viewLifecycleOwner, arrayListOf(), delegate).apply {
            // Any emission on this stream retries by calling loadPrayerByDay again; the emitted
            // value itself is not read.
            error.observe(this@LiturgyFragment) {
                viewModel.loadPrayerByDay()
            }
            // Each unhandled event from this stream opens the subscription screen.
            loading.observe(this@LiturgyFragment) {
                it.getContentIfNotHandled()?.let {
                    startActivity(SubscriptionActivity.createIntent(context!!))
                }
            }
        }

        // Must run after genericAdapter is assigned, since it sets genericAdapter as the
        // RecyclerView's adapter.
        setupRecyclerView()
    }

    /**
     * Needs an attached fragment, because context!! throws otherwise.
     */
    private fun shareInvite(clicked: Boolean) {
        val note = context!!.getString(Strings.share_invite_friend)
        val intent = ShareUtils.createShareIntent(note)
        // The request code must equal the one checked in onActivityResult, or onInviteShared is
        // never called.
        startActivityForResult(Intent.createChooser(intent, context?.getString(Strings.share_invite_title)), 9000)
    }


    private fun setupRecyclerView() {
        // requireView is valid here because this runs from onViewCreated.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).run {
            layoutManager = LinearLayoutManager(context)
            val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // Replaces the default divider drawable with the app's own before the decoration is
            // added.
            decoration.setDrawable(context.resources.getDrawable(Drawables.divider))
            addItemDecoration(decoration)
            adapter = genericAdapter
        }
    }

    private fun observeViewModel() {
        // Loading starts before the observer is attached; LiveData still delivers the latest value
        // once the observer is added.
        viewModel.loadPrayerByDay()
        // Bound to the fragment's lifecycle rather than the view's, as challengeLive is below.
        viewModel.contentLive.observe(this) {
            it?.getContentIfNotHandled()?.run {
                genericAdapter.setItems(this)
            }
        }
        // Receives the plan requested through openPlan by either suggestion delegate and opens its
        // flow screen.
        viewModel.plansLive.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { plan ->
                activity?.run {
                    startActivity(PlanFlowActivity.createIntent(context!!, plan = plan))
                }
            }
        }
        viewModel.errorLive.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.run {
                genericAdapter.showErrorDark(this)
            }
        }

        // Only GameEvent.LevelUp opens a screen, passing its new level, coins and rules to
        // ChallengeLevelUpActivity. Every other event is ignored.
        viewModel.challengeLive.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { rewardEvent ->
                when (rewardEvent) {
                    is GameEvent.LevelUp -> {
                        activity?.apply {
                            startActivity(
                                ChallengeLevelUpActivity.createIntent(
                                    context!!,
                                    rewardEvent.newLevel,
                                    rewardEvent.coins,
                                    rewardEvent.challengesRules
                                )
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupObservers assigns genericAdapter, which the content observer in
        // observeViewModel writes to.
        setupObservers()
        observeViewModel()
    }

    private fun handleSubscriptionOpen(event: Event<Any>?) {
        startActivity(SubscriptionActivity.createIntent(context!!))
    }

    /**
     * The card content is not used; any unhandled event opens the same RememberActivity screen.
     */
    private fun handleRememberOpen(event: Event<HomeCardItem>?) {
        event?.getContentIfNotHandled()?.run {
            activity?.run {
                startActivity(
                    RememberActivity.createIntent(
                        activity!!
                    )
                )
            }
        }
    }

    /**
     * Opens the prayer detail screen for the Prayer carried by the event, once per unhandled
     * event.
     */
    private fun handlePrayerOpen(event: Event<Prayer>?) {
        event?.getContentIfNotHandled()?.let { prayer ->
            activity?.run {
                startActivity(PrayersDetailActivity.createIntent(activity!!, prayer))
            }
        }
    }

    /**
     * Opens SaintActivity for the event's saint; nothing happens if the event was already handled
     * or the fragment has no activity.
     */
    private fun handleSaintOpen(event: Event<Saint>?) {
        event?.getContentIfNotHandled()?.let { saint ->
            activity?.run {
                startActivity(SaintActivity.createIntent(activity!!, saint))
            }
        }
    }

    private fun handleVersicleOpen(event: Event<PhraseDay>?) {
        event?.getContentIfNotHandled()?.let { phraseDay ->
            activity?.run {
                startActivity(VersicleActivity.createIntent(activity!!, phraseDay))
            }
        }
    }

    /**
     * Same pattern: an unhandled Terco event opens TercoFlowActivity while an activity is
     * attached.
     */
    private fun handleTercoOpen(event: Event<Terco>?) {
        event?.getContentIfNotHandled()?.let { terco ->
            activity?.run {
                startActivity(TercoFlowActivity.createIntent(activity!!, terco))
            }
        }
    }
}
