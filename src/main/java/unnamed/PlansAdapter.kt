/*
 * Renders Plan list items in a RecyclerView. createViewHolder inflates item_plan, and
 * bindViewHolder fills each holder with the plan's color bar, icon, name and progress. Card taps
 * are published as events on the read-only plans LiveData, which observers watch to react to a
 * selected plan.
 */
package unnamed

import com.drasavel.R
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.plans.entity.Plan
import com.drasavel.widgets.SanctusTextView
import com.google.android.material.card.MaterialCardView

class PlansAdapter : AdapterDelegate {
    /**
     * Kept private so only card taps emit; outside code sees it through plans.
     */
    private val mutablePlans = EventLiveData<SingleEvent<Plan>>()
    val plans: LiveData<SingleEvent<Plan>> = mutablePlans

    override fun createViewHolder(parent: ViewGroup): PlansAdapter.PlanViewHolder {
        return PlanViewHolder(parent)
    }

    /**
     * Expects a holder made by createViewHolder and a Plan item; anything else fails the casts
     * with ClassCastException.
     */
    override fun bindViewHolder(
        position: Int,
        holder: RecyclerView.ViewHolder,
        item: ListItem
    ) {
        (holder as PlanViewHolder).bind(item as Plan)
    }

    /**
     * Declared inner so the click listener can reach the adapter's mutablePlans.
     */
    inner class PlanViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_plan, parent, false)
    ) {
        fun bind(plan: Plan) {
            itemView.findViewById<View>(R.id.viewPlanColor).setBackgroundColor(
                Color.parseColor(plan.colorSecondary)
            )
            PlanImageLoader.loadPlanIcon(
                context = itemView.context,
                plan = plan,
                imgPlan = itemView.findViewById<ImageView>(R.id.imgPlan)
            )
            itemView.findViewById<SanctusTextView>(R.id.txtPlanName).text = plan.name

            // Each bind replaces the listener, so a recycled holder emits the plan it currently
            // shows.
            itemView.findViewById<MaterialCardView>(R.id.cardPlan).setOnClickListener {
                mutablePlans.emit(SingleEvent(plan))
            }

            itemView.findViewById<ProgressBar>(R.id.progressPlan).apply {
                // Progress is days done over all sub-plan days, so 3 done of 10 fills three tenths
                // of the bar.
                setMax(plan.subPlansDays.size)
                setProgress(plan.subPlansDays.count { it.done })
            }

        }
    }
}
