/*
 * Builds a horizontal page picker with a progress bar and a finish button: the constructor
 * inflates the layout and pads the list, and setup stores pageCount and wires the layout manager,
 * adapter and listeners. A picked item's label is turned back into a zero-based page index and
 * handed to listenerViewPager. The caller reports page changes through updateSliderPosition, which
 * moves the progress bar and list and, on the last page, swaps the slider for the finish button.
 */
package com.teltenix.sliderseekpicker.sliderPicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import com.teltenix.sanctusbutton.SanctusShadowButton
import com.teltenix.sliderseekpicker.sliderPicker.layoutMangaer.PickerLayoutManagerJv

import unnamed.DisplayUtils
import com.drasavel.R
import unnamed.SpacingItemDecoration
import unnamed.TextItemAdapter

class SliderPicker2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {


    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_slider_picker_2, this, true
        )

        // The same padding goes on both sides; e.g. a 1080 px screen where 40 dp is 110 px gives
        // 540 - 110 = 430 px.
        val paddingElementSize = DisplayUtils.screenWidth(context)/2 - DisplayUtils.dpToPx(context, 40)

        findViewById<ProgressBar>(R.id.progressBar).setPadding(0, 0, 0, 0)
        findViewById<RecyclerView>(R.id.recyclerViewPicker).setPadding(paddingElementSize, 0, paddingElementSize, 0)

    }

    /**
     * Left at 0 until setup runs, so updateButtons treats only position -1 as final before then.
     */
    var pageCount = 0


    fun updateButtons(position: Int) {
        val isFinalDay = position == (pageCount - 1)
        findViewById<SanctusShadowButton>(R.id.btnFinishDay).visibility = if (isFinalDay) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.layoutSlider).visibility = if (isFinalDay) View.GONE else View.VISIBLE
        findViewById<ProgressBar>(R.id.progressBar).visibility = if (isFinalDay) View.GONE else View.VISIBLE
    }

    fun updateSliderPosition(position: Int){
        // Progress counts pages from 1 against a max of pageCount; e.g. pageCount 7 and position 6
        // give progress 7, a full bar.
        findViewById<ProgressBar>(R.id.progressBar).progress = position + 1
        findViewById<RecyclerView>(R.id.recyclerViewPicker).smoothScrollToPosition(position)
        updateButtons(position)
    }

    fun setup(
        pageCount: Int,
        listenerViewPager: (position: Int) -> (Unit),
        listenerFinish: () -> (Unit)
    ) {
        // Stored first because updateButtons compares positions against it.
        this.pageCount = pageCount
        findViewById<ProgressBar>(R.id.progressBar).max = pageCount
        findViewById<ProgressBar>(R.id.progressBar).progress = 1



        val layoutManager = PickerLayoutManagerJv(context, RecyclerView.HORIZONTAL, false).apply {
            isFadeEnabled = true
            minScale = 0.99f
            setScaleRange(0.8f)
        }

        LinearSnapHelper().attachToRecyclerView(findViewById(R.id.recyclerViewPicker))
        findViewById<RecyclerView>(R.id.recyclerViewPicker).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerViewPicker).addItemDecoration(
            SpacingItemDecoration(
                resources.getDimension(R.dimen.picker_item_spacing).toInt(), pageCount - 1
            )
        )

        // Labels are "1" through pageCount, e.g. pageCount 3 gives "1", "2", "3", and tapping an
        // item scrolls it into view.
        findViewById<RecyclerView>(R.id.recyclerViewPicker).adapter =
            TextItemAdapter((1..pageCount).map { it.toString() }) { position ->
                findViewById<RecyclerView>(R.id.recyclerViewPicker).smoothScrollToPosition(position)
            }

        layoutManager.setOnItemPickedListener { view ->
            if (view != null && view is TextView)
                // Parsing the label undoes the 1-based numbering above, so label "3" becomes page
                // 2; picked views that are not TextViews are ignored.
                listenerViewPager(
                    view.text.toString().toInt() - 1
                )
        }

        findViewById<SanctusShadowButton>(R.id.btnFinishDay).setOnClickListener {
            listenerFinish()
        }

        // With one page, page 0 is already the last, so the finish button shows without waiting
        // for a pick.
        if(pageCount == 1){
            findViewById<SanctusShadowButton>(R.id.btnFinishDay).visibility = View.VISIBLE
        }

    }

    fun setButtonText(text: String){
        findViewById<SanctusShadowButton>(R.id.btnFinishDay).setText(text)
    }

    companion object

}
