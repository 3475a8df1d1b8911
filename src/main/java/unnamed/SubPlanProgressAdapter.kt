/*
 * List delegate for sub-plan rows, showing an icon, the name and a progress bar of finished days.
 * Taps publish the sub-plan, wrapped in Event, through subPlans. Icon loading is shared with
 * PlanImageLoader.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.plans.entity.SubPlan
import com.drasavel.widgets.SanctusTextView

class SubPlanProgressAdapter : AdapterDelegate {
    private val subPlansSubject: MutableLiveData<Event<SubPlan>> = MutableLiveData()
    val subPlans: LiveData<Event<SubPlan>> = subPlansSubject

    override fun createViewHolder(parent: ViewGroup): SubPlanViewHolder = SubPlanViewHolder(parent)

    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        val viewHolder = holder as SubPlanViewHolder
        viewHolder.bindSubPlan(item as SubPlan)
    }

    inner class SubPlanViewHolder(parent: ViewGroup)
        : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(Layouts.subPlan, parent, false)
        ) {

        fun bindSubPlan(subPlan: SubPlan) {
            PlanImageLoader.loadSubPlanIcon(itemView.context, subPlan, itemView.findViewById(ViewIds.imgPlan))
            itemView.findViewById<SanctusTextView>(ViewIds.subPlanTitle).apply {
                // Unlike bindSubPlanTitle, this replaces the asterisk with a space, so title and
                // subtitle stay together in one text view.
                text = subPlan.name.replace("*", " ")
            }
            // The listener is reset on every bind, so a recycled row reports the sub-plan it now
            // shows.
            itemView.setOnClickListener {
                subPlansSubject.value = Event(subPlan)
            }
            val progressBar = itemView.findViewById<ProgressBar>(ViewIds.progressBar)
            // Max is the number of days and progress is the count of done days, so 10 days with 4
            // done fills 4 of 10. With no days, both are 0.
            progressBar.max = subPlan.subPlansDays.size
            val progress = subPlan.subPlansDays.count { it.done }
            progressBar.progress = progress
        }
    }

}
