/*
 * Hosts one child screen in the R.id.container slot, chosen by an integer argument that indexes
 * FragmentType. On first creation it builds that screen and shows it. showFragment then swaps
 * children with a fade, adding to the back stack only when something was already shown. A
 * back-stack listener keeps currentFragment in step with pops.
 */
package com.drasavel.feature.main.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.core.os.bundleOf
import com.drasavel.R
import com.drasavel.liturgy.ui.LiturgyFragment
import androidx.navigation.fragment.NavHostFragment
import com.drasavel.prayers.ui.pray.CardPrayerFragment
import com.drasavel.tools.BaseFragment
import com.drasavel.user.ui.UserFragment

class ContainerFragment : BaseFragment() {

    private var currentFragment: Fragment? = null
    private var containerView: View? = null

    /**
     * The value defaults to 0 when absent, which selects LITURGY.
     */
    val fragmentType: Int by lazy {
        arguments!!.getInt("fragmentType", 0)
    }

    companion object {
        fun newInstance(fragmentType: Int) = ContainerFragment().apply {
            arguments = bundleOf("fragmentType" to fragmentType)
        }
    }

    /**
     * Declaration order is the mapping from fragmentType: 0 is LITURGY, 1 is PLAN, 2 is USER and 3
     * is PRAY. Reordering the entries changes which screen a stored index opens.
     */
    enum class FragmentType {
        LITURGY {
            override fun create(): Fragment? = LiturgyFragment.newInstance()
        },
        PLAN {
            override fun create(): Fragment? = NavHostFragment.create(R.navigation.plans_navigation)
        },
        USER {
            override fun create(): Fragment? = UserFragment.newInstance()
        },
        PRAY {
            override fun create(): Fragment? = CardPrayerFragment.newInstance()
        };

        abstract fun create(): Fragment?

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the child manager has already restored the shown fragment, so a new one
        // is created only when the container is empty.
        currentFragment =
            childFragmentManager.findFragmentById(R.id.container)

        if (currentFragment == null) {
            // An index outside 0..3 throws ArrayIndexOutOfBoundsException.
            val fragment = createFragment(FragmentType.values()[fragmentType])
            if (fragment != null) showFragment(fragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        containerView = inflater.inflate(R.layout.fragment_container, container, false)
        val fragmentManager = childFragmentManager
        fragmentManager.addOnBackStackChangedListener {
            currentFragment = fragmentManager.findFragmentById(R.id.container)
        }
        return containerView
    }

    private fun createFragment(type: FragmentType, bundle: Bundle? = null): Fragment? {
        val fragment = type.create()
        // Arguments are replaced only when a bundle is given; a null bundle keeps whatever the
        // factory set.
        if (bundle != null) fragment?.arguments = bundle
        return fragment
    }

    fun showFragment(fragment: Fragment, stack: Boolean = true) {
        if (!isAdded) return
        val fragmentManager = childFragmentManager
        val hadFragment = currentFragment != null
        currentFragment = fragment
        val transaction = fragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.replace(R.id.container, currentFragment!!)
        // The first fragment is not stacked, so Back never pops to an empty container. Passing
        // stack = false replaces the child without adding a back entry.
        if (hadFragment && stack) transaction.addToBackStack(null)
        transaction.commit()
        // Runs the commit immediately so the child is attached before this call returns.
        fragmentManager.executePendingTransactions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
