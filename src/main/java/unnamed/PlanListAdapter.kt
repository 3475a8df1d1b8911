/*
 * Adapter delegate that creates and binds plan rows for a RecyclerView and reports taps on them.
 * Binding a row sets its background from the plan's secondary colour, loads the plan icon and
 * shows the name. A tap publishes that plan as a one-time event on items(). The delegate owns that
 * LiveData, and its inner view holders write into it.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.plans.entity.Plan
import com.drasavel.widgets.SanctusTextView

class PlanListAdapter: AdapterDelegate {

    fun items(): LiveData<SingleEvent<Plan>> = itemsLive
    private val itemsLive = MutableLiveData<SingleEvent<Plan>>()

    /**
     * The casts assume only Plan items and PlanViewHolder instances are routed here; anything else
     * throws ClassCastException.
     */
    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as PlanViewHolder).bind(item as Plan)
    }

    override fun createViewHolder(parent: ViewGroup): PlanViewHolder {
        return PlanViewHolder(parent)
    }

    inner class PlanViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
        .inflate(Layouts.itemPlan, parent, false)) {
        fun bind(plan: Plan) {

            // parseColor throws IllegalArgumentException if colorSecondary is a string it cannot
            // parse.
            itemView.findViewById<View>(Ids.bgPlan).setBackgroundColor(
                Color.parseColor(plan.colorSecondary)
            )

            PlanImageLoader.loadPlanIcon(
                itemView.context,
                plan,
                itemView.findViewById<ImageView>(Ids.imgPlan)
            )

            itemView.findViewById<SanctusTextView>(Ids.txtPlanName).text = plan.name

            // The listener is replaced on every bind, so a recycled row always reports the plan it
            // currently shows.
            itemView.setOnClickListener {
                itemsLive.setValue(SingleEvent(plan))
            }
        }
    }
}
