/*
 * Turns a layout id into its binding. Only R.layout.i gets one, built by PlanDetailBinding.bind on
 * the given view. Every other id, every multi-view root and every tag lookup gives null or 0.
 */
package androidx.databinding

import android.view.View
import com.drasavel.R
import unnamed.PlanDetailBinding

/**
 * What the data-binding generator would write: the binding class of each bound layout.
 */
class DataBinderMapperImpl : DataBinderMapper() {

    override fun getDataBinder(bindingComponent: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        when (layoutId) {
            R.layout.i -> PlanDetailBinding.bind(view)
            else -> null
        }

    /**
     * No layout binds several root views here, so this gives null for any id.
     */
    override fun getDataBinder(bindingComponent: DataBindingComponent?, views: Array<out View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = 0

    override fun convertBrIdToString(localId: Int): String? = null
}
