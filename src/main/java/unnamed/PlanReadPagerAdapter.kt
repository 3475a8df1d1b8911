/*
 * ViewPager2 adapter that shows one PlanReadFragment per string in reads, in list order, so the
 * page count equals the list size.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.drasavel.plans.ui.flow.detail.PlanReadFragment

class PlanReadPagerAdapter(fa: FragmentActivity, private val reads: List<String>) :
  FragmentStateAdapter(fa) {

  override fun getItemCount() = reads.size

  override fun createFragment(position: Int): Fragment {
    // ViewPager2 asks only for positions from 0 to itemCount minus 1, which keeps this index
    // inside reads.
    return PlanReadFragment.newInstance(reads[position])
  }
}
