/*
 * Shows one liturgy day's readings as swipeable tabs, with a date header and a read-tools bar
 * whose share action sends the selected reading. The liturgy arrives through the fragment
 * arguments built by newArguments, and it is used to ask the reflexion view model for that day's
 * reads. The resulting list is turned into a pager adapter plus tab titles in showReads. A view
 * model shared with the activity carries scroll direction, day changes and refresh events. Those
 * events drive the tools bar animation, reload the reads for another day, or switch the ad state.
 */
package com.drasavel.liturgy.ui.flow.detail

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.drasavel.liturgy.entity.Liturgy
import com.drasavel.tools.BaseFragmentX
import com.drasavel.widgets.ReadToolsWidget
import com.drasavel.widgets.SanctusTextView
import com.google.android.material.tabs.TabLayoutMediator
import java.util.Date
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.Anims
import unnamed.DateSelection
import unnamed.Ids
import unnamed.IntentFactory
import unnamed.Layouts
import unnamed.LiturgyPagerAdapter
import unnamed.LiturgyState
import unnamed.LiturgyStateAdsOff
import unnamed.LiturgyViewModel
import unnamed.ReadReference
import unnamed.ReflexionViewModel
import unnamed.ReflexionViewModel.AdState
import unnamed.ShareUtils
import unnamed.Strings
import unnamed.hasText

class LiturgyDetailFragment : BaseFragmentX(Layouts.fragmentLiturgyDetail) {

    /**
     * Scoped to this fragment; it loads the reads and tracks the ad state.
     */
    private val liturgyViewModel by viewModel<ReflexionViewModel>()
    /**
     * Shared with the host activity, so day selection, scroll direction and refresh events can
     * come from outside this fragment.
     */
    private val readingsViewModel by sharedViewModel<LiturgyViewModel>()
    private val intentFactory by inject<IntentFactory>()

    private lateinit var liturgyPagerAdapter: LiturgyPagerAdapter

    /**
     * Read only on first access; the arguments must come from newArguments, or the cast or the
     * null assertion fails.
     */
    private val liturgy by lazy { arguments!!.getSerializable("extra_liturgy") as Liturgy }

    /**
     * Filled only when the pager reports a selected page, so sharing before any selection sends an
     * empty text.
     */
    private var shareText = ""
    /**
     * A full copy of the last reads list, kept before the trailing item may be dropped, so
     * onPageSelected can look up the item at a pager position.
     */
    private val listReads = arrayListOf<ReadReference>()

    fun showDate(date: Date) {
        requireView().findViewById<SanctusTextView>(Ids.dayText).text = ShareUtils.formatDay(date)
        requireView().findViewById<SanctusTextView>(Ids.monthText).text = ShareUtils.formatMonthShort(date)
    }

    /**
     * Must run after the view exists, since every lookup uses requireView.
     */
    fun setupReadTools() {
        requireView().findViewById<ReadToolsWidget>(Ids.readToolsWidget).apply {
            val fragmentManager = activity!!.supportFragmentManager
            setSettings(fragmentManager)
            setShare { ShareUtils.shareInvite(shareText, context!!) }
            // The intent factory's boolean flag is passed as true here.
            setPluss {
                startActivity(intentFactory.createIntent(context!!, true))
            }
        }

        requireView().findViewById<ImageView>(Ids.checkLiturgyButton).setOnClickListener {
            readingsViewModel.checkLiturgyDetail()
        }
        requireView().findViewById<LinearLayout>(Ids.adStateLayout).setOnClickListener {
            liturgyViewModel.updateAdState()
        }
    }

    /**
     * Loads the reads for the argument liturgy, then subscribes to events. Each observer reads
     * contentIfNotHandled, so an event is acted on at most once, even after a configuration
     * change.
     */
    fun observeViewModels() {
        liturgyViewModel.loadReflexions(liturgy)
        showDate(liturgy.dateTime)
        liturgyViewModel.getReflexions().observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                showReads(it)
            }
        }
        liturgyViewModel.getAdState().observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                // Any other ad state leaves the liturgy state unchanged.
                if (it == AdState.Enabled) {
                    readingsViewModel.updateState(LiturgyState.Default)
                } else if (it == AdState.Disabled) {
                    readingsViewModel.updateState(LiturgyStateAdsOff)
                }
            }
        }

        readingsViewModel.getDateSelection().observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                if (it == DateSelection.ScrollDown) {
                    requireView().findViewById<ReadToolsWidget>(Ids.readToolsWidget).run {
                        val animation = AnimationUtils.loadAnimation(context, Anims.enter)
                        val view = this
                        animation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationRepeat(animation: Animation) {}
                            override fun onAnimationEnd(animation: Animation) {}
                            // The bar is made visible when the enter animation starts, so it is
                            // not hidden while sliding in.
                            override fun onAnimationStart(animation: Animation) {
                                view.visibility = View.VISIBLE
                            }
                        })
                        startAnimation(animation)
                    }
                } else if (it == DateSelection.ScrollUp) {
                    requireView().findViewById<ReadToolsWidget>(Ids.readToolsWidget).run {
                        val animation = AnimationUtils.loadAnimation(context, Anims.exit)
                        val view = this
                        animation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationRepeat(animation: Animation) {}
                            // The bar stays visible for the exit animation and is removed from
                            // layout only once the animation ends.
                            override fun onAnimationEnd(animation: Animation) {
                                view.visibility = View.GONE
                            }

                            override fun onAnimationStart(animation: Animation) {}
                        })
                        startAnimation(animation)
                    }
                }
            }
        }

        // Another day was picked in the shared view model; the reads are reloaded and the header
        // redrawn, but the argument liturgy is not replaced.
        readingsViewModel.getLiturgyDetail().observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                liturgyViewModel.loadReflexions(it)
                showDate(it.dateTime)
            }
        }

        // A refresh turns ads back on and resets the liturgy state to its default.
        readingsViewModel.getRefreshEvent().observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                liturgyViewModel.enableAds()
                readingsViewModel.updateState(LiturgyState.Default)
            }
        }
    }

    /**
     * An empty list throws NoSuchElementException at the last call below. Each call builds a new
     * adapter and mediator, replacing the pager's content.
     */
    fun showReads(list: ArrayList<ReadReference>) {
        listReads.clear()
        listReads.addAll(list)

        val refOrigin = list.last()
        // The trailing item is dropped from the pager when its text or title is blank, for example
        // a day whose list has no reflection.
        if (!refOrigin.read.hasText() || !refOrigin.title.hasText()) {
            list.remove(refOrigin)
        }

        liturgyPagerAdapter = LiturgyPagerAdapter(activity!!, list)
        requireView().findViewById<ViewPager2>(Ids.viewPager).adapter = liturgyPagerAdapter

        // Tab titles depend on how many reads the day has
        TabLayoutMediator(
            requireView().findViewById(Ids.tabLayout),
            requireView().findViewById(Ids.viewPager)
        ) { tab, position ->
            tab.text = (when (list.size) {
                // Three pages means first reading, psalm and gospel.
                3 -> {
                    when (position) {
                        0 -> getString(Strings.firstReading)
                        1 -> getString(Strings.psalm)
                        2 -> getString(Strings.gospel)
                        else -> getString(Strings.gospel)
                    }
                }
                // Four pages adds a reflection after the gospel.
                4 -> {
                    when (position) {
                        0 -> getString(Strings.firstReading)
                        1 -> getString(Strings.psalm)
                        2 -> getString(Strings.gospel)
                        3 -> getString(Strings.reflection)
                        else -> getString(Strings.gospel)
                    }
                }
                else -> {
                    // Any other size assumes a second reading before the gospel, with the
                    // reflection at position 4.
                    when (position) {
                        0 -> getString(Strings.firstReading)
                        1 -> getString(Strings.psalm)
                        2 -> getString(Strings.secondReading)
                        3 -> getString(Strings.gospel)
                        4 -> getString(Strings.reflection)
                        else -> getString(Strings.gospel)
                    }
                }
            })
        }.attach()

        requireView().findViewById<ViewPager2>(Ids.viewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only the trailing item can be dropped, so positions in the pager line up with
                // listReads.
                val item = listReads[position]
                shareText = "${item.title}\n\n${item.read}"
            }
        })

        // Opens on the second-to-last page: with 4 pages this is position 2, the gospel, and with
        // 3 pages it is position 1, the psalm.
        requireView().findViewById<ViewPager2>(Ids.viewPager).setCurrentItem(list.size - 2)
    }

    /**
     * Observers are set up before the tool listeners.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        observeViewModels()
        setupReadTools()
    }

    companion object {

        /**
         * Stores the liturgy under the key that the lazy liturgy property reads back.
         */
        fun newArguments(liturgy: Liturgy): Bundle {
            return bundleOf("extra_liturgy" to liturgy)
        }
    }
}
