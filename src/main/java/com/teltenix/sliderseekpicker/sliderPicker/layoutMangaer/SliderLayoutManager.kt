/*
 * Shrinks each attached child by the square root of its distance from p0() / 2, and refreshes
 * scales after layout and after each horizontal scroll. When scrolling stops, the child whose
 * centre is closest to centerX is found and its layout position goes to pageListener. recyclerView
 * is captured in onAttachedToWindow, so centerX and the idle handling need the manager attached
 * first.
 */
package com.teltenix.sliderseekpicker.sliderPicker.layoutMangaer

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.j

import kotlin.math.abs
import kotlin.math.sqrt

class SliderLayoutManager protected constructor(
) : LinearLayoutManager(null) {

    lateinit var pageListener: (p: Int) -> Unit
    lateinit var recyclerView: RecyclerView

    private var scaleDownFactor = .66f
    private val snapHelper = j()
    /**
     * Recomputed on every read; e.g. left 0 and right 1080 give 540.
     */
    val centerX: Int
        get() = (recyclerView.right - recyclerView.left) / 2

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        this.recyclerView = view!!
        snapHelper.b(recyclerView)
    }

    fun updateScales() {
        val mid = p0() / 2f
        for (i in 0 until K()) {
            val child = J(i)!!
            val childMid = (R(child) + U(child)) / 2f
            val distanceFromCenter = abs(mid - childMid)
            // Scale drops fastest near the middle; with p0() = 1000, distance 0 gives 1, distance
            // 250 gives 1 - 0.66 * 0.5 = 0.67, and distance 500 gives about 0.53.
            val scale = 1 - scaleDownFactor * sqrt(distanceFromCenter / p0())

            child.scaleX = scale
            child.scaleY = scale
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        updateScales()
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val center: Int = centerX
            // Only children whose centre is nearer than one list width qualify; if none does,
            // position stays -1 and pageListener receives -1.
            var minDistance: Int = recyclerView.width
            var position = -1
            for (i in 0 until recyclerView.childCount) {
                val child = recyclerView.getChildAt(i)
                val childCenter = R(child) + (U(child) - R(child)) / 2
                val newDistance: Int = abs(childCenter - center)
                if (newDistance < minDistance) {
                    // Like PickerLayoutManager, this reports the adapter layout position, not
                    // the child index.
                    position = recyclerView.getChildLayoutPosition(child)
                    minDistance = newDistance
                }
            }
            pageListener(position)
        }
    }

    override fun scrollHorizontallyBy(
        dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?
    ): Int {
        // When s2() is not HORIZONTAL, 0 is returned and no scales change.
        return if (s2() == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            updateScales()
            scrolled
        } else 0
    }
}
