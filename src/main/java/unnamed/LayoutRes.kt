package unnamed

import com.drasavel.R

/**
 * Layouts of the store.
 */
object LayoutRes {
    /**
     * Layout id of the store fragment, named for this package.
     */
    val storeFragment = R.layout.fragment_store
}
