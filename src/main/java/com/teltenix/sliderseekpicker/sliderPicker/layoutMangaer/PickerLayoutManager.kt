/*
 * Scales each attached child by how far its middle lies from p0() / 2, and reapplies scales after
 * every layout pass and every horizontal scroll. When scrolling stops, the child with the largest
 * scaleY is taken as current and its layout position goes to pageListener.
 */
package com.teltenix.sliderseekpicker.sliderPicker.layoutMangaer

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs
import kotlin.math.min

class PickerLayoutManager protected constructor(
) : LinearLayoutManager(null) {

    /**
     * Must be set before the list first goes idle, because reading an unset lateinit throws.
     */
    lateinit var pageListener: (p: Int) -> Unit

    var maxScale = 0.8f

    var scaleFactor = 0.15f

    var scaleAlpha = false

    lateinit var recyclerView: RecyclerView

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view!!
    }

    fun updateScales() {
        val mid = p0() / 2f
        val d0 = scaleFactor * mid
        val d1 = -1 * maxScale
        for (i in 0 until K()) {
            val child = J(i)!!
            val childMid = (R(child) + U(child)) / 2f
            // Scale falls linearly from 1 to 1 - maxScale as distance grows to d0; e.g. p0() =
            // 1000 gives mid 500 and d0 75, so distance 0 gives 1, 37.5 gives 0.6, and 75 or more
            // gives 0.2.
            val s = d1 * min(d0, abs(mid - childMid)) / d0 + 1f
            //apply scale
            child.scaleX = s
            child.scaleY = s
            if (scaleAlpha) child.alpha = s
        }
    }


    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        updateScales()
    }


    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Starts at 0, so any child with positive scaleY replaces it; if none does, currentPos
            // stays 0.
            var maxScale = 0f
            var currentPos = 0
            // The reported index is the child's adapter position, not its index among the attached
            // views, so it holds once earlier items are recycled.
            for (i in 0 until K()) {
                val child = J(i)!!
                if (maxScale < child.scaleY) {
                    maxScale = child.scaleY
                    currentPos = recyclerView.getChildLayoutPosition(child)
                }
            }

            pageListener(currentPos)
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?
    ): Int {
        // When s2() is not HORIZONTAL, 0 is returned and scales are not refreshed.
        return if (s2() == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            updateScales()
            scrolled
        } else 0
    }
}
