/*
 * Makes the given view visible as soon as an animation starts, and ignores repeat and end.
 */
package unnamed

import android.view.View
import android.view.animation.Animation

class VisibilityAnimationListener(val view: View) : Animation.AnimationListener {
	override fun onAnimationRepeat(animation: Animation) {

	}

	override fun onAnimationEnd(animation: Animation) {

	}

	override fun onAnimationStart(animation: Animation) {
		view.visibility = View.VISIBLE
	}
}
