/*
 * Backs a two-page ViewPager2 with fragments: the user's challenge list on page 0 and the store on
 * page 1.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.drasavel.challenges.ui.list.UserListChallengesFragment
import com.teltenix.store.ui.StoreFragment

class HomePagerAdapter(
    fa: FragmentActivity
) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int = 2

    /**
     * Any position other than 0 yields the store; since ViewPager2 only asks for positions below
     * getItemCount, that is position 1.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) {
            UserListChallengesFragment.create()
        } else {
            StoreFragment.newInstance()
        }

    companion object
}
