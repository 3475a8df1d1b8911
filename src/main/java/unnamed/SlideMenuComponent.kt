package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView

/**
 * The profile's slide-in settings menu: toggle() slides the menu in from the start edge and
 * pushes the page's views aside, or takes it back; the settings button plays its animation
 * forward on opening and backward on closing.
 */
class SlideMenuComponent(
    private val context: Context,
    private val parent: ViewGroup,
    private val menu: View,
    private val toggleButton: LottieAnimationView,
    private val contentViews: List<View>
) {

    var isOpen = false
        private set

    init {
        // The menu stays hidden until first opened, so it takes no space or touches.
        menu.visibility = View.GONE
    }

    fun toggle() {
        if (isOpen) close() else open()
    }

    private fun open() {
        // isOpen flips before the animation, so a toggle mid-animation reverses direction.
        isOpen = true
        val width = menuWidth()
        menu.visibility = View.VISIBLE
        // The menu starts one menu width off to the left, then slides to zero.
        menu.translationX = -width
        menu.animate().translationX(0f).setDuration(DURATION).start()
        contentViews.forEach { it.animate().translationX(width).setDuration(DURATION).start() }
        toggleButton.speed = 1f
        toggleButton.playAnimation()
    }

    private fun close() {
        isOpen = false
        val width = menuWidth()
        // The end action checks isOpen, so reopening during the close keeps the menu visible.
        menu.animate().translationX(-width).setDuration(DURATION)
            .withEndAction { if (!isOpen) menu.visibility = View.GONE }
            .start()
        contentViews.forEach { it.animate().translationX(0f).setDuration(DURATION).start() }
        // A negative speed plays the button animation backward.
        toggleButton.speed = -1f
        toggleButton.playAnimation()
    }

    // Before the first layout the menu has no width yet: the parent's width stands for it.
    private fun menuWidth(): Float =
        (if (menu.width > 0) menu.width else parent.width).toFloat()

    companion object {
        private const val DURATION = 250L
    }
}
