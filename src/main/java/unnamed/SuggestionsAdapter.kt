/*
 * Renders suggestion rows, each a title above a horizontal list that can mix plans, prayers,
 * novenas and sub plans. Taps from those inner lists are forwarded as LiveData events. Each row
 * holder builds a SimpleAdapter over a DelegateMap that registers four child delegates under their
 * type ids. The delegates' output LiveData is observed with lifecycleOwner and copied into this
 * adapter's private MutableLiveData, which the public read-only fields expose. Callers observe
 * plans, subPlans, prayers or novenas to react to a selection in any row.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan
import com.teltenix.novena.entity.Novena

class SuggestionsAdapter(val lifecycleOwner: LifecycleOwner) : AdapterDelegate {

    /**
     * Each private MutableLiveData is set only by a child-delegate observer in setupAdapter and is
     * published read-only through the field that follows it.
     */
    private val plansData = MutableLiveData<Event<Plan>>()
    val plans: LiveData<Event<Plan>> = plansData

    private val subPlansData = MutableLiveData<Event<SubPlan>>()
    val subPlans: LiveData<Event<SubPlan>> = subPlansData

    private val prayersData = MutableLiveData<Event<Prayer>>()
    val prayers: LiveData<Event<Prayer>> = prayersData

    private val novenasData = MutableLiveData<Event<Novena>>()
    val novenas: LiveData<Event<Novena>> = novenasData


    /**
     * Each holder inflates item_suggestions; bindViewHolder casts both the holder and the item, so
     * only SuggestionsItem rows may reach it.
     */
    override fun createViewHolder(parent: ViewGroup): SuggestionsViewHolder {
        return SuggestionsViewHolder(parent)
    }

    override fun bindViewHolder(
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        item: ListItem
    ) {
        (viewHolder as SuggestionsViewHolder).bind(item as SuggestionsItem)
    }

    inner class SuggestionsViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                Layouts.item_suggestions,
                parent,
                false
            )
        ) {
        /**
         * Stays uninitialized until the holder's first bind, which also creates the child
         * delegates and their observers.
         */
        private lateinit var genericAdapter: SimpleAdapter

        fun bind(suggestionsCardsList: SuggestionsItem) {
            itemView.findViewById<TextView>(ViewIds.txtTitle).also {
                it.text = suggestionsCardsList.title
            }
            setupAdapter(itemView.findViewById(ViewIds.recyclerView), suggestionsCardsList.items)
        }

        /**
         * This runs on every bind; the observers are tied to lifecycleOwner, so a rebound holder
         * reuses the delegates of its first bind rather than adding observers.
         */
        private fun setupAdapter(
            view: RecyclerView,
            list: ArrayList<ListItem>
        ) {
            if (::genericAdapter.isInitialized) {
                // A new SimpleAdapter carries the new row's items, and setupRecyclerView
                // reattaches it because the RecyclerView still holds the previous adapter.
                genericAdapter = SimpleAdapter(list, genericAdapter.delegateAdapters)
                setupRecyclerView(view)
                return
            }
            val adapterDelegate = DelegateMap<AdapterDelegate>()

            val planListAdapter = PlanListAdapter()
            // Null values are skipped, so consumers see only real events; because the observer is
            // tied to lifecycleOwner, LiveData removes it when that owner is destroyed.
            planListAdapter.liveItems.observe(
                lifecycleOwner,
                Observer { if (it != null) plansData.value = it }
            )

            val prayerAdapterDelegate = PrayerListAdapter()
            prayerAdapterDelegate.liveItems.observe(
                lifecycleOwner,
                Observer { if (it != null) prayersData.value = it }
            )

            val novenaAdapterDelegate = NovenaAdapterDelegate()
            novenaAdapterDelegate.novenaEvents.observe(
                lifecycleOwner,
                Observer { if (it != null) novenasData.value = it }
            )

            val subPlanAdapter = SubPlanSuggestionAdapter()
            subPlanAdapter.selection.observe(
                lifecycleOwner,
                Observer { if (it != null) subPlansData.value = it }
            )

            // Each child delegate is registered under the type id constant of the entity it
            // renders.
            with(adapterDelegate) {
                put(Plan.TYPE, planListAdapter)
                put(Prayer.VIEW_TYPE_ID, prayerAdapterDelegate)
                put(Novena.VIEW_TYPE_ID, novenaAdapterDelegate)
                put(SubPlan.TYPE, subPlanAdapter)
            }
            genericAdapter = SimpleAdapter(list, adapterDelegate)
            setupRecyclerView(view)
        }

        private fun setupRecyclerView(view: RecyclerView) {
            with(view) {
                // The horizontal layout lets each suggestion row scroll sideways, and turning off
                // nested scrolling keeps the inner list from passing scroll to its parent.
                layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
                isNestedScrollingEnabled = false
                adapter = genericAdapter
            }
        }
    }
}
