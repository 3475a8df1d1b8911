/*
 * Shows the texts of one novena day in a pager, with a slider and a read-tools bar kept in step
 * with it. onViewCreated wires the tools bar first. It then asks the per-fragment view model for
 * the day at the position held on the shared flow view model, and observes four event streams:
 * completion, day content, page count and scroll direction. A loaded day fills the pager and a
 * page count sets up the slider, and the pager and the slider each move the other. A finished day
 * is sent to the shared model as ChallengeEvent.FeedBack, and scroll events slide the tools and
 * slider in or out.
 */
package com.teltenix.novena.ui.flow.detail

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.drasavel.tools.BaseFragmentX
import com.drasavel.widgets.ReadToolsWidget
import com.drasavel.R
import com.teltenix.novena.entity.Novena
import com.teltenix.novena.entity.NovenaDay
import com.teltenix.sliderseekpicker.sliderPicker.SliderPicker2
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChallengeEvent
import unnamed.DateSelection
import unnamed.Event
import unnamed.NovenaReadsAdapter
import unnamed.DayState
import unnamed.NovenaViewModel
import unnamed.NovenaFlowViewModel
import unnamed.ShareUtils

class NovenaDetailFragment : BaseFragmentX(R.layout.fragment_novena_detail) {

    private val novena: Novena by lazy { arguments?.getSerializable(EXTRA_NOVENA) as Novena }

    // Shared with the hosting activity
    private val viewModel: NovenaFlowViewModel by sharedViewModel()

    private val stateViewModel: NovenaViewModel by viewModel()

    /**
     * Holds the text of the selected page, which the share button sends. It is rewritten on every
     * page change and stays empty until a page is selected.
     */
    private var read: String = ""

    companion object ArgumentsFactory {

        private const val EXTRA_NOVENA = "EXTRA_NOVENA"

        fun createArguments(novena: Novena): Bundle {
            return bundleOf(
                EXTRA_NOVENA to novena
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeViewModels()
    }

    private fun observeViewModels() {
        // showDay is requested before the observers attach. Each handler returns early when
        // getContentIfNotHandled yields null.
        stateViewModel.showDay(novena, viewModel.position)
        // These observers use the fragment itself as lifecycle owner, not viewLifecycleOwner.
        stateViewModel.completion.observe(this, ::onReadStateChanged)
        stateViewModel.days.observe(this, ::onDayChanged)
        stateViewModel.dayCount.observe(this, ::onPageCountChanged)
        viewModel.result.observe(this, ::onToolsStateChanged)
    }

    private fun onReadStateChanged(ev: Event<DayState>) {
        val state = ev.getContentIfNotHandled() ?: return
        // Only a YesDay state is forwarded, carrying its day and isLastDay. Any other state is
        // dropped.
        if (state is DayState.YesDay) {
            viewModel.handleChallengeState(ChallengeEvent.FeedBack(state.day, state.isLastDay))
        }
    }

    private fun onDayChanged(ev: Event<NovenaDay>) {
        showDayTexts(ev.getContentIfNotHandled() ?: return)
    }

    private fun onPageCountChanged(ev: Event<Int>) {
        val pageCount = ev.getContentIfNotHandled() ?: return
        setupSlider(pageCount)
    }

    private fun onToolsStateChanged(ev: Event<DateSelection>) {
        val state = ev.getContentIfNotHandled() ?: return

        // ScrollDown shows the tools, ScrollUp hides them, and any other selection changes
        // nothing.
        if (state == DateSelection.ScrollDown) {
            showTools()
        } else if (state == DateSelection.ScrollUp) {
            val toolsView = requireView().findViewById<ReadToolsWidget>(R.id.readToolsWidget)
            val exitAnimation = AnimationUtils.loadAnimation(toolsView.context, R.anim.tools_hide)
            exitAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // Visibility changes only when the animation ends, so the bar stays visible
                    // while it slides out. Once GONE, it takes no layout space.
                    toolsView.visibility = View.GONE
                }
            })
            toolsView.startAnimation(exitAnimation)

            val progressView = requireView().findViewById<SliderPicker2>(R.id.sliderPicker)
            val progressAnimation = AnimationUtils.loadAnimation(progressView.context, R.anim.picker_hide)
            progressAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    // This matches the tools bar: the slider is removed from layout only after its
                    // hide animation finishes.
                    progressView.visibility = View.GONE
                }
            })
            progressView.startAnimation(progressAnimation)
        }
    }

    private fun showTools() {
        val toolsView = requireView().findViewById<ReadToolsWidget>(R.id.readToolsWidget)
        val enterAnimation = AnimationUtils.loadAnimation(toolsView.context, R.anim.tools_show)
        enterAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Visibility is set at the start, the reverse of hiding, so the enter animation is
                // seen from its first frame.
                toolsView.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {}
        })
        toolsView.startAnimation(enterAnimation)

        val progressView = requireView().findViewById<SliderPicker2>(R.id.sliderPicker)
        val progressAnimation = AnimationUtils.loadAnimation(progressView.context, R.anim.picker_show)
        progressAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {
                progressView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
        })
        progressView.startAnimation(progressAnimation)
    }

    private fun setupToolbar() {
        val toolsView = requireView().findViewById<ReadToolsWidget>(R.id.readToolsWidget)
        toolsView.setBackListener { activity?.onBackPressed() }
        // activity!! throws if the fragment is not attached to an activity when the toolbar is set
        // up.
        toolsView.setSettings(activity!!.supportFragmentManager)
        // read is evaluated when share is tapped, not here, so the text of the page showing at
        // that moment is shared.
        toolsView.setShare { ShareUtils.shareInvite(read, context!!) }
    }

    private fun showDayTexts(day: NovenaDay) {
        val texts = day.texts
        // Each day event replaces the pager adapter with one built from that day's texts.
        val readsAdapter = NovenaReadsAdapter(activity!!, texts)
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = readsAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The position indexes day.texts directly. For example, with 5 texts, position 4
                // is the last page, so the tools are shown even without a ScrollDown event.
                read = day.texts[position].read
                if (position == day.texts.size - 1) {
                    showTools()
                }
                // The slider follows swipes in the pager; setupSlider wires the reverse direction.
                requireView().findViewById<SliderPicker2>(R.id.sliderPicker).updateSliderPosition(position)
            }
        })
    }

    private fun setupSlider(pageCount: Int) {
        val progressView = requireView().findViewById<SliderPicker2>(R.id.sliderPicker)
        // The first callback takes a position and jumps the pager to it. The second calls
        // trackProgress with no argument.
        progressView.setup(
            pageCount,
            { requireView().findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(it) },
            { stateViewModel.trackProgress() }
        )
    }
}
