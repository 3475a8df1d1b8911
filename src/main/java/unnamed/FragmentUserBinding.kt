/*
 * Looks up the profile screen's views once, at construction, from the inflated layout, so the
 * layout must contain every id looked up here. Setting viewModel wires the settings button, the
 * remove-image button and the three menu rows to UserViewModel calls. If a lifecycleOwner is
 * already set, it also shows the progress view while loadData is true. inflate and bind are the
 * only ways to create an instance.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.drasavel.R
import com.google.android.material.tabs.TabLayout

/**
 * Binding of R.layout.fragment_user, written by hand: the views the profile tab uses and the
 * layout's bindings to the view model (menu button, menu rows, avatar reset, progress).
 */
class FragmentUserBinding private constructor(val root: View) {

    val parent: ViewGroup = root.findViewById(R.id.parent)
    val layoutUser: View = root.findViewById(R.id.layoutUser)
    val contentLayout: View = root.findViewById(R.id.contentLayout)
    val imageUser: ImageView = root.findViewById(R.id.imageUser)
    val btnRemoveImage: View = root.findViewById(R.id.btnRemoveImage)
    val textTitle: TextView = root.findViewById(R.id.textTitle)
    val btnSettings: LottieAnimationView = root.findViewById(R.id.btnSettings)
    val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
    val viewpager: ViewPager2 = root.findViewById(R.id.viewpager)
    val navigationMenu: ViewGroup = root.findViewById(R.id.navigationMenu)
    val progress: View = root.findViewById(R.id.progress)
    private val menuJourney: View = root.findViewById(R.id.menuJourney)
    private val menuReflexions: View = root.findViewById(R.id.menuReflexions)
    private val menuFeedback: View = root.findViewById(R.id.menuFeedback)

    /**
     * Set this before viewModel, because binding reads it only at that moment. If it is set
     * afterwards, loadData is not observed.
     */
    var lifecycleOwner: LifecycleOwner? = null

    /**
     * Each non-null assignment binds again: it replaces the click listeners and adds another
     * loadData observer on top of earlier ones. Assigning null leaves the earlier listeners in
     * place.
     */
    var viewModel: UserViewModel? = null
        set(value) {
            field = value
            bindViewModel()
        }

    private fun bindViewModel() {
        val vm = viewModel ?: return
        btnSettings.setOnClickListener { vm.toggleSlideMenu() }
        btnRemoveImage.setOnClickListener { vm.resetReminder() }
        menuJourney.setOnClickListener { vm.navigate(NavigationEvent.Journey) }
        menuReflexions.setOnClickListener { vm.navigate(NavigationEvent.MyReflexions) }
        menuFeedback.setOnClickListener { vm.navigate(NavigationEvent.Feedback) }
        // A loading value of false or null hides the progress view with GONE, so it takes no
        // space.
        lifecycleOwner?.let { owner ->
            vm.loadData.observe(owner) { loading ->
                progress.visibility = if (loading == true) View.VISIBLE else View.GONE
            }
        }
    }

    companion object {
        /**
         * Inflates fragment_user, attaches it to container only when attachToParent is true, and
         * binds the root.
         */
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentUserBinding =
            bind(inflater.inflate(R.layout.fragment_user, container, attachToParent))

        fun bind(view: View): FragmentUserBinding = FragmentUserBinding(view)
    }
}
