/*
 * Supplies a ViewPager2 with one NovenaReadFragment per day read, taking each from the given list
 * by page position.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.teltenix.novena.entity.NovenaDayRead
import com.teltenix.novena.ui.flow.detail.NovenaReadFragment

class NovenaReadsAdapter(
    fa: FragmentActivity,
    private val reads: List<NovenaDayRead>
) : FragmentStateAdapter(fa) {

    /**
     * The page count always equals the list size, so the list decides how many pages exist.
     */
    override fun getItemCount() = reads.size

    override fun createFragment(position: Int): Fragment {
        val read = reads[position]

        return NovenaReadFragment.newInstance(read)
    }
}
