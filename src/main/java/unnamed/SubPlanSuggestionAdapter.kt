/*
 * List delegate that renders SubPlan items as rows with an icon and a name, and reports the tapped
 * sub plan through selection as a one-shot Event. bindViewHolder casts both holder and item, so it
 * must be paired only with holders from its own createViewHolder and with SubPlan items. The view
 * holder is an inner class so its click listener can post to the adapter's LiveData.
 */
package unnamed

import com.drasavel.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.plans.entity.SubPlan
import com.drasavel.widgets.SanctusTextView

class SubPlanSuggestionAdapter : AdapterDelegate {

  override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
    (holder as SubPlanViewHolder).bindSubPlan(item as SubPlan)
  }

  override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return SubPlanViewHolder(parent)
  }

  private val mutableSelection = MutableLiveData<Event<SubPlan>>()
  val selection: LiveData<Event<SubPlan>> = mutableSelection

  /**
   * View holder for a sub plan row.
   */
  inner class SubPlanViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(
      LayoutInflater.from(
        parent.context
      )
        .inflate(R.layout.item_sub_plan, parent, false)
    ) {

    fun bindSubPlan(subPlan: SubPlan) {
      val context = itemView.context
      val imgHeader = itemView.findViewById<ImageView>(R.id.imgPlan)
      PlanImageLoader.loadSubPlanIcon(
        context,
        subPlan,
        imgHeader
      )
      val subPlanTitle = itemView.findViewById<SanctusTextView>(R.id.txtSubPlanName)
      // Asterisks in the name are shown as spaces, so a name "Day*One" displays as "Day One".
      subPlanTitle.text = subPlan.name.replace("*", " ")

      // The listener is replaced on every bind, so a recycled row reports the sub plan it
      // currently shows; postValue allows posting from any thread.
      itemView.setOnClickListener { mutableSelection.postValue(Event(subPlan)) }
    }
  }
}
