/*
 * Feeds a ViewPager2 one LiturgyReadFragment per reading, created by newInstance from that page's
 * ReadReference. The page count is the size of the list, which is fixed at construction.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drasavel.liturgy.ui.flow.detail.LiturgyReadFragment

/**
 * One LiturgyReadFragment page per reading of the day.
 */
class LiturgyPagerAdapter(
    activity: FragmentActivity,
    private val reads: List<ReadReference>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = reads.size

    override fun createFragment(position: Int): Fragment = LiturgyReadFragment.newInstance(reads[position])
}
