/*
 * Renders Plan rows in a RecyclerView. createViewHolder inflates plan_item, and bind fills the
 * image, PlanView, background and progress label from the plan, colouring them with the plan's
 * colour strings. Clicking a row passes the plan to the PlanViewModel given at construction
 * through selectPlan.
 */
package unnamed

import com.drasavel.R
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.widget.PlanView
import com.drasavel.widgets.SanctusTextView

internal class PlanDelegate(
    private val viewModel: PlanViewModel
) : AdapterDelegate {
    inner class PlanViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.plan_item, parent, false
        )
    ) {
        fun bind(plan: Plan) {
            val view = itemView
            val context = view.context
            val imgPlan = view.findViewById<ImageView>(R.id.imgPlan)
            PlanImageLoader.loadPlanIcon(context, plan, imgPlan)
            val planView = view.findViewById<PlanView>(R.id.planView)
            planView.bindPlan(plan)
            val planBackground = view.findViewById<LinearLayout>(R.id.planBackground)
            // Color.parseColor throws IllegalArgumentException when colorSecondary is not a
            // parseable colour string such as #RRGGBB; colorPrimary below has the same constraint.
            planBackground.setBackgroundColor(Color.parseColor(plan.colorSecondary))
            val txtProgress = view.findViewById<SanctusTextView>(R.id.txtProgress)
            txtProgress.text = PlanImageLoader.getPlanSubtitle(view.context, plan)
            // The cast on the next line requires plan_item to give txtProgress a GradientDrawable
            // background. The stroke width of 1 is in pixels.
            view.findViewById<SanctusTextView>(R.id.txtProgress).setTextColor(Color.parseColor(plan.colorPrimary))
            (view.findViewById<SanctusTextView>(R.id.txtProgress).background as GradientDrawable)
                .setStroke(1, Color.parseColor(plan.colorPrimary))
            // Each bind sets a new listener that replaces the previous one, so a recycled row
            // selects the plan it currently shows.
            view.setOnClickListener { onPlanClick(plan, it) }
        }

        private fun onPlanClick(plan: Plan, view: View) {
            viewModel.selectPlan(plan)
        }
    }

    /**
     * Expects the holder from createViewHolder and a Plan item; any other type fails with
     * ClassCastException.
     */
    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        val planHolder = holder as PlanViewHolder
        val plan = item as Plan
        planHolder.bind(plan)
    }

    override fun createViewHolder(parent: ViewGroup): PlanViewHolder {
        return PlanViewHolder(parent)
    }
}
