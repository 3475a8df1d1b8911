/*
 * Extends LinearLayoutManager so that, after every layout pass and every horizontal scroll, each
 * attached child is scaled by its distance from the manager's horizontal midpoint, and optionally
 * faded by the same factor. When scrolling comes to rest, it hands the child nearest that midpoint
 * to the picked listener. Distances are measured along the x axis only, and only horizontal
 * scrolling rescales the children.
 */
package com.teltenix.sliderseekpicker.sliderPicker.layoutMangaer

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * A linear layout manager that shrinks (and optionally fades) the items away from the centre
 * and reports the centred item when a scroll stops.
 */
class PickerLayoutManagerJv(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * When set, alpha equals the scale, so with minScale 0.5 an item at full distance is drawn
     * half transparent.
     */
    var isFadeEnabled = false

    /**
     * How much an item far from the centre shrinks: its scale is 1 - minScale.
     */
    var minScale = 0.5f

    /**
     * Multiplied by half the width in updateScales to give the shrink distance in pixels.
     */
    private var scaleRange = 0.5f

    private var onItemPicked: ((View?) -> Unit)? = null

    /**
     * The distance, as a share of half the width, over which items shrink.
     */
    fun setScaleRange(range: Float) {
        scaleRange = range
    }

    fun setOnItemPickedListener(listener: (View?) -> Unit) {
        onItemPicked = listener
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
        updateScales()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        if (orientation == HORIZONTAL) updateScales()
        return scrolled
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // Passes null when no child is attached.
            onItemPicked?.invoke(centreChild())
        }
    }

    private fun updateScales() {
        val mid = width / 2f
        val range = scaleRange * mid
        // A zero range, when the width is still 0 or scaleRange is 0, returns before the division
        // below.
        if (range <= 0f) return
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            // With width 1000 and scaleRange 0.5, mid is 500 and range is 250. A child centred at
            // 400 is 100 away, so its scale is 1 - 0.5*100/250 = 0.8. A child at 200 is 300 away,
            // capped at 250, so its scale is 0.5.
            val scale = 1f - minScale * min(range, abs(mid - childMid)) / range
            child.scaleX = scale
            child.scaleY = scale
            if (isFadeEnabled) child.alpha = scale
        }
    }

    private fun centreChild(): View? {
        val mid = width / 2f
        var closest: View? = null
        var distance = Float.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            val childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
            // Because the comparison is strict, the first of two equally distant children wins.
            if (abs(mid - childMid) < distance) {
                distance = abs(mid - childMid)
                closest = child
            }
        }
        return closest
    }
}
