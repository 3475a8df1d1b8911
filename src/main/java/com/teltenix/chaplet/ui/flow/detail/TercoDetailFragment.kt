/*
 * Shows a Terco as a swipeable set of pages with a slider picker and a read-tools bar, and
 * animates those controls in and out as the reader scrolls. The Terco arrives as a serialized
 * argument and is handed to a fragment-scoped ChapletViewModel. That model's progress event builds
 * the ViewPager2 and the slider, and its completion event can ask the activity-scoped
 * TercoFlowViewModel to observe challenges. Scroll-direction events from the shared model hide or
 * show the controls. Page changes update the read text used for sharing and keep the slider in
 * step with the pager.
 */
package com.teltenix.chaplet.ui.flow.detail

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.drasavel.tools.BaseFragmentX
import com.drasavel.widgets.ReadToolsWidget
import com.drasavel.R
import com.teltenix.chaplet.entity.Terco
import com.teltenix.chaplet.entity.TercoItem
import com.teltenix.sliderseekpicker.sliderPicker.SliderPicker2
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.TercoFlowViewModel
import unnamed.ChapletViewModel
import unnamed.DateSelection
import unnamed.LevelUpEvent
import unnamed.DayState
import unnamed.ShareUtils
import unnamed.SingleEvent
import unnamed.TercoPagerAdapter

class TercoDetailFragment: BaseFragmentX(R.layout.fragment_terco_detail) {

    /**
     * Read lazily from the "terco" argument that createArguments writes, so the two keys must
     * match.
     */
    private val args: Terco by lazy {
        arguments?.getSerializable("terco") as Terco
    }

    /**
     * Scoped to the activity through Koin, so other fragments share this instance of
     * TercoFlowViewModel.
     */
    private val viewModel: TercoFlowViewModel by sharedViewModel()

    private val chapletViewModel: ChapletViewModel by viewModel()

    /**
     * Text of the read that covers the selected page; it is what the share action sends, and it
     * stays empty until a page is selected.
     */
    private var currentRead = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()
        setupReadTools()
    }

    private fun observeViewModels() {
        // The Terco is handed to the model before observing, so any completion or progress events
        // it causes are caught by the observers below.
        chapletViewModel.setTerco(args)
        chapletViewModel.completion.observe(this, ::onFinishEvent)
        chapletViewModel.progress.observe(this, ::onPositionEvent)
        viewModel.dateSelection.observe(this, ::onToolsVisibilityEvent)
    }

    private fun setupReadTools() {
        val readToolsWidget = requireView().findViewById<ReadToolsWidget>(R.id.readToolsWidget)
        // Back emits LevelUpEvent.Completed on the shared model rather than popping this fragment.
        readToolsWidget.setBackListener {
            viewModel.emit(LevelUpEvent.Completed)
        }
        readToolsWidget.setShare {
            ShareUtils.shareInvite(currentRead, context!!)
        }
        readToolsWidget.setSettings(activity!!.supportFragmentManager)
    }

    private fun onFinishEvent(event: SingleEvent<DayState>) {
        // getContentIfNotHandled returns the content only the first time, so re-delivery after a
        // configuration change does not repeat the action.
        event.getContentIfNotHandled()?.let {
            when(it) {
                // Only NoDay triggers observeChallenges; every other DayState is ignored.
                DayState.NoDay -> {
                    viewModel.observeChallenges()
                }
                else -> Unit
            }
        }
    }

    private fun onPositionEvent(event: SingleEvent<Int>) {
        // The progress value is used as the page count for both the pager and the slider, so pager
        // and slider are built together each time a new value arrives.
        event.getContentIfNotHandled()?.let {
            val sliderPicker = requireView().findViewById<SliderPicker2>(R.id.sliderPicker)
            setupPager(it)
            // First callback moves the pager to the picked position; second one records progress
            // through the chaplet model.
            sliderPicker.setup(it, { position ->
                val pager = requireView().findViewById<ViewPager2>(R.id.viewPager)
                pager.setCurrentItem(position)
            }, {
                chapletViewModel.updateProgress()
            })
            sliderPicker.setButtonText(getString(R.string.finish_terco))
        }
    }

    private fun onToolsVisibilityEvent(event: SingleEvent<DateSelection>) {
        // The content is null when the event was already handled, which falls through to the no-op
        // branch.
        when (event.getContentIfNotHandled()) {
            DateSelection.ScrollDown -> { showControls() }
            DateSelection.ScrollUp -> {
                val readTools = requireView().findViewById<ReadToolsWidget>(R.id.readToolsWidget)
                AnimationUtils.loadAnimation(
                    readTools.context,
                    R.anim.read_tools_hide
                ).apply {
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            // GONE is set only after the hide animation ends, so the widget stays
                            // visible while it slides out.
                            readTools.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }
                    })
                }.run {
                    readTools.startAnimation(this)
                }

                val sliderPicker = requireView().findViewById<SliderPicker2>(R.id.sliderPicker)
                AnimationUtils.loadAnimation(
                    sliderPicker.context,
                    R.anim.slider_hide
                ).apply {
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            sliderPicker.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }
                    })
                }.run {
                    sliderPicker.startAnimation(this)
                }

            }
            null -> Unit
        }
    }

    private fun setupPager(pageSize: Int) {
        // The adapter is built from the page count and the Terco's items, so pages map to items
        // through each item's positions.
        val adapter = TercoPagerAdapter(activity!!, pageSize, args.items)
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentRead = args.items.findReadForPosition(position)
                // Reaching the last page always brings the controls back; with pageSize 10 that is
                // position 9.
                if (position == pageSize - 1) {
                    showControls()
                }
                val sliderPicker = requireView().findViewById<SliderPicker2>(R.id.sliderPicker)
                // Keeps the slider aligned when the user swipes the pager directly.
                sliderPicker.updateSliderPosition(position)
            }
        })
    }

    private fun showControls() {
        val readTools = requireView().findViewById<ReadToolsWidget>(R.id.readToolsWidget)
        AnimationUtils.loadAnimation(
            readTools.context,
            R.anim.read_tools_show
        ).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Made visible at the start so the show animation is actually drawn on a view
                    // that may be GONE.
                    readTools.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }.run {
            readTools.startAnimation(this)
        }

        val sliderPicker = requireView().findViewById<SliderPicker2>(R.id.sliderPicker)
        AnimationUtils.loadAnimation(
            sliderPicker.context,
            R.anim.slider_show
        ).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    sliderPicker.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }.run {
            sliderPicker.startAnimation(this)
        }
    }

    /**
     * Returns the read of the first item whose positions list holds the page, for example position
     * 3 with positions [2, 3, 4], or an empty string if no item covers it.
     */
    private fun List<TercoItem>.findReadForPosition(position: Int): String {
        return this.find {
            it.positions.contains(position)
        }?.read ?: ""
    }

    companion object {
        /**
         * Packs the Terco under the "terco" key that the args property reads back.
         */
        fun createArguments(terco: Terco) = bundleOf("terco" to terco)
    }
}
