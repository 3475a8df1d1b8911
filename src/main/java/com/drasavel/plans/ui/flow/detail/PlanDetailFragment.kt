/*
 * Shows one day of a reading plan as a horizontal pager of reads, with a tools bar above and a
 * slider below that slide in and out. On view creation it asks the progress view model to load the
 * plan and sub-plan from the arguments, then reacts to four event streams: a new day rebuilds the
 * pager, a day count configures the slider, a finished day is passed on as a reward event to the
 * shared plans view model, and the scroll direction reported by the reading pages hides or shows
 * the widgets. The pager and the slider drive each other: selecting a page moves the slider, and
 * moving the slider sets the pager's page.
 */
package com.drasavel.plans.ui.flow.detail

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan
import com.drasavel.plans.entity.SubPlanDay
import com.drasavel.tools.BaseFragmentX
import com.drasavel.widgets.ReadToolsWidget
import com.teltenix.sliderseekpicker.sliderPicker.SliderPicker2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DateSelection
import unnamed.Event
import unnamed.DayState
import unnamed.PlanProgressViewModel
import unnamed.PlanReadPagerAdapter
import com.drasavel.R
import unnamed.PlansViewModel
import unnamed.RewardEvent
import unnamed.ShareUtils

class PlanDetailFragment : BaseFragmentX(R.layout.fragment_plan_detail) {

    /* ────────── ViewModels ────────── */
    private val detailViewModel by viewModel<PlanProgressViewModel>()
    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so the reading pages that
     * also ask for it get the same object; their scroll reports arrive here through readStateLive.
     */
    private val readViewModel by sharedViewModel<PlansViewModel>()

    /* ────────── args ────────── */
    private val subPlan by lazy { arguments?.getSerializable("EXTRA_SUB_PLAN") as? SubPlan }
    private val plan by lazy { arguments?.getSerializable("EXTRA_PLAN") as? Plan }

    /* estado UI */
    private var currentRead: String = ""
    /**
     * Kept so that the next setupPager call can unregister it before registering a new one.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    companion object {
        /**
         * The keys must match the ones the lazy plan and subPlan properties read back; either
         * value may be null.
         */
        fun newArguments(plan: Plan?, sub: SubPlan?): Bundle = bundleOf(
            "EXTRA_SUB_PLAN" to sub,
            "EXTRA_PLAN" to plan
        )
    }

    /* =============== bootstrap =============== */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
        setupReadTools()
    }

    /* =============== pager helpers =============== */
    private fun setupPager(day: SubPlanDay) {
        // A new adapter and page callback are attached each time a day arrives; the earlier day's
        // callback is removed first, since its list may be shorter than the new day's.
        val adapter = PlanReadPagerAdapter(activity!!, day.dayReads)

        // The adapter is built from the day's read list, and each page is addressed by its index
        // in that same list.
        requireView().findViewById<ViewPager2>(R.id.viewPager).apply {
            this.adapter = adapter
            pageCallback?.let { unregisterOnPageChangeCallback(it) }
            pageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The position indexes the dayReads of the day captured when this callback was
                    // made, not any later day.
                    currentRead = day.dayReads[position]
                    // Reaching the last read brings the widgets back even if scrolling hid them:
                    // with three reads, selecting position 2 calls showWidgets.
                    if (position == day.dayReads.size - 1) showWidgets()
                    // Keeps the slider in step with swipes; the reverse direction is set up in
                    // handleSliderValue.
                    requireView().findViewById<SliderPicker2>(R.id.sliderPicker)
                        .updateSliderPosition(position)
                }
            }.also { registerOnPageChangeCallback(it) }
        }
    }

    /* =============== ViewModel observers =============== */
    private fun observeViewModels() {
        // plano inicial
        detailViewModel.loadPlan(plan, subPlan, readViewModel.currentState())

        // Each handler takes its value through contentIfNotHandled, and when that gives null the
        // handler does nothing.
        detailViewModel.progressLive.observe(this, ::handleUiState)
        detailViewModel.dayLive.observe(this, ::handleDayChanged)
        detailViewModel.dayCountLive.observe(this, ::handleSliderValue)
        readViewModel.readStateLive.observe(this, ::handleReadState)
    }

    /* ===== UI state handlers ===== */
    private fun handleUiState(
        event: Event<DayState>
    ) = event.contentIfNotHandled?.let {
        // Only a YesDay state produces feedback; every other DayState is ignored. The day index
        // and the last-day flag are forwarded unchanged.
        if (it is DayState.YesDay) {
            readViewModel.sendEvent(
                RewardEvent.DayFeedback(
                    dayPosition = it.day,
                    isLastDay = it.isLastDay
                )
            )
        }
    }

    private fun handleDayChanged(
        ev: Event<SubPlanDay>
    ) = ev.contentIfNotHandled?.let(::setupPager)

    private fun handleSliderValue(
        ev: Event<Int>
    ) = ev.contentIfNotHandled?.let { count ->

        with(requireView()) {
            // The first callback moves the pager to the chosen page, which makes ViewPager2 call
            // onPageSelected and so update currentRead. The second asks the detail view model to
            // recompute progress.
            findViewById<SliderPicker2>(R.id.sliderPicker)
                .setup(
                    count,
                    { page -> findViewById<ViewPager2>(R.id.viewPager).currentItem = page },
                    { detailViewModel.updateProgress() }
                )
        }
    }

    private fun handleReadState(
        ev: Event<DateSelection>
    ) = ev.contentIfNotHandled?.let { sel ->

        when (sel) {
            // Scrolling down brings both widgets back; scrolling up slides them out in opposite
            // directions.
            DateSelection.ScrollDown -> showWidgets()
            DateSelection.ScrollUp -> {
                // oculta com animação
                with(requireView()) {
                    val tools = findViewById<ReadToolsWidget>(R.id.readToolsWidget)
                    val aTools = AnimationUtils.loadAnimation(tools.context, R.anim.slide_out_top)

                    aTools.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {
                            // Visibility changes only when the animation ends, so the bar stays
                            // drawn while it slides out.
                            tools.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    tools.startAnimation(aTools)

                    val slider = findViewById<SliderPicker2>(R.id.sliderPicker)
                    val aSlider = AnimationUtils.loadAnimation(slider.context, R.anim.slide_out_bottom)

                    aSlider.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {
                            // Same as for the tools bar: the slider stays drawn until its
                            // slide-out finishes.
                            slider.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation) {}
                    })
                    slider.startAnimation(aSlider)
                }
            }
        }
    }

    /* =============== widgets =============== */
    private fun showWidgets() = with(requireView()) {
        // tools
        findViewById<ReadToolsWidget>(R.id.readToolsWidget).apply {
            val anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_top).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        // The widget is made visible when the animation starts; a view that is
                        // still GONE would not draw the slide-in.
                        visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
            startAnimation(anim)
        }
        // slider
        findViewById<SliderPicker2>(R.id.sliderPicker).apply {
            val anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        // As with the tools bar, visibility is restored at the start so a slider
                        // hidden by handleReadState is drawn while it slides back in.
                        visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
            startAnimation(anim)
        }
    }

    private fun setupReadTools() = with(requireView()) {
        findViewById<ReadToolsWidget>(R.id.readToolsWidget).apply {
            // The back button hands off to the activity's normal back handling.
            setBackListener { activity?.onBackPressed() }
            setSettings(activity!!.supportFragmentManager)
            // Shares whichever read was last selected in the pager.
            setShare { ShareUtils.shareInvite(currentRead, this@PlanDetailFragment.context!!) }
        }
    }

}
