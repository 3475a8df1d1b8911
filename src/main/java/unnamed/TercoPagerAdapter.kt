package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.teltenix.chaplet.entity.TercoItem
import com.teltenix.chaplet.ui.flow.detail.TercoReadFragment

/**
 * One page per step of the rosary; a page shows the item whose positions list that step.
 */
class TercoPagerAdapter(
    fa: FragmentActivity,
    private val pageCount: Int,
    private val items: List<TercoItem>
) : FragmentStateAdapter(fa) {

    /**
     * The caller sets the page count, not items.size.
     */
    override fun getItemCount() = pageCount

    override fun createFragment(position: Int): Fragment {
        // The first item whose positions hold this page wins. If none does, the page gets an empty
        // read and title.
        val item = items.find { it.positions.contains(position) }
        return TercoReadFragment.newInstance(TercoRead(item?.read ?: "", item?.title ?: ""))
    }
}
