/*
 * A binding for the sub-plans screen that looks up the toolbar and the list in the inflated layout
 * and holds the view model. Every binding hook either does nothing or returns false, so nothing is
 * bound automatically. Callers inflate or bind through the companion and then set viewModel
 * themselves.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R

/**
 * Binding of the sub-plans screen (layout i): its toolbar, its list and the bound view model.
 */
class PlanDetailBinding(root: View) : ViewDataBinding(null as Any?, root, 0) {

    /**
     * Both views are looked up once, at construction, so the root must already contain both ids.
     */
    val toolbar: Toolbar = root.findViewById(R.id.C)
    val recyclerView: RecyclerView = root.findViewById(R.id.y)

    var viewModel: PlanDetailViewModel? = null

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    /**
     * This returns false for any variable, so the view model reaches the binding only through the
     * viewModel property.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings(): Boolean = false

    companion object {
        /**
         * When attachToParent is true, LayoutInflater.inflate returns the parent, so the views are
         * then looked up under the parent.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PlanDetailBinding =
            bind(inflater.inflate(R.layout.i, parent, attachToParent))

        fun bind(view: View): PlanDetailBinding = PlanDetailBinding(view)
    }
}
