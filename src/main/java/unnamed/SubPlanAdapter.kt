/*
 * Renders SubPlan rows for a delegate-based RecyclerView adapter and reports taps to
 * PlanDetailViewModel. Each holder inflates item_sub_plan. bindViewHolder casts both the holder
 * and the item, so it must receive only SubPlan items with holders this delegate created. Binding
 * fills the title, subtitle and icon through PlanImageLoader, then shows the completed-day count
 * in the sub plan's color.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.plans.entity.SubPlan
import com.drasavel.widgets.SanctusTextView

class SubPlanAdapter(val subPlanViewModel: PlanDetailViewModel) :
    AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): SubPlanViewHolder {
        return SubPlanViewHolder(parent)
    }

    override fun bindViewHolder(
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        item: ListItem
    ) {
        (viewHolder as SubPlanViewHolder).bindSubPlan(item as SubPlan)
    }

    inner class SubPlanViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                PlanLayouts.item_sub_plan,
                parent,
                false
            )
        ) {

        fun bindSubPlan(subPlan: SubPlan) {
            PlanImageLoader.bindSubPlanTitle(
                subPlan,
                itemView.findViewById(SubPlanIds.txtTitle),
                itemView.findViewById(SubPlanIds.txtSubTitle)
            )
            PlanImageLoader.loadSubPlanIcon(
                itemView.context,
                subPlan,
                itemView.findViewById(SubPlanIds.imgPlan)
            )
            // For example, 3 finished days out of 7 give the progress string the arguments 3 and
            // 7.
            val totalDone = subPlan.subPlansDays.count { it.done }
            // The progress view's background must be a GradientDrawable for the cast below; its
            // 1-pixel border uses the same color as the text.
            itemView.findViewById<SanctusTextView>(SubPlanIds.txtProgress).apply {
                text = itemView.context.getString(Strings.sub_plan_progress, totalDone, subPlan.subPlansDays.size)
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // subPlan.color must be a valid color string.
                setTextColor(Color.parseColor(subPlan.color))
                (background as GradientDrawable).setStroke(
                    1,
                    Color.parseColor(subPlan.color)
                )
            }
            // Every bind replaces the click listener, so a recycled holder posts the sub plan it
            // currently shows.
            itemView.setOnClickListener {
                subPlanViewModel.postSubPlan(subPlan)
            }
        }

    }
}
