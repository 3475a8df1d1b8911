/*
 * Abstract NestedScrollView listener that reports vertical direction changes to a callback,
 * keeping the previous delta to compare against.
 */
package unnamed

import androidx.core.widget.NestedScrollView

abstract class ScrollDirectionListener(
        private val listener: (DateSelection) -> Unit
) : NestedScrollView.OnScrollChangeListener {
    private var scrollDelta: Int = 0

    // Notifies the listener only when the vertical scroll direction changes.
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val deltaY = scrollY - oldScrollY
        when {
            // Starting from 0, deltas 5 then 7 report ScrollUp only once.
            deltaY > 0 && scrollDelta <= 0 -> listener(DateSelection.ScrollUp)
            deltaY < 0 && scrollDelta >= 0 -> listener(DateSelection.ScrollDown)
        }
        // Storing a zero delta means the next movement in either direction reports again.
        scrollDelta = deltaY
    }
}
