package unnamed

import com.drasavel.R

/**
 * View ids of the store.
 */
object IdRes {
    /**
     * The RecyclerView id inside the store fragment layout.
     */
    val recycler = R.id.recycler
}
