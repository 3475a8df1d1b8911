/*
 * Sets a view to GONE when its animation ends, removing it from layout. Start and repeat events
 * are ignored.
 */
package unnamed

import android.view.View
import android.view.animation.Animation

class ViewHideListener(
    private val view: View
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) {
        this.view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}
