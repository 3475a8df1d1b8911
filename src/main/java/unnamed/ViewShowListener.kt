/*
 * Makes the given view visible as soon as an animation it listens to starts, and ignores that
 * animation's end and repeats.
 */
package unnamed

import android.view.View
import android.view.animation.Animation

class ViewShowListener(
    private val view: View
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        this.view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) = Unit

    override fun onAnimationRepeat(animation: Animation) = Unit
}
