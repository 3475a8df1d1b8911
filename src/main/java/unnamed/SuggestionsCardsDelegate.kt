/*
 * Renders a SectionItem as a titled horizontal strip of plan, sub-plan and novena cards inside a
 * parent list. Each holder builds one SimpleAdapter whose three child delegates expose click
 * LiveData. Those LiveData are observed with lifecycleOwner and relayed, with nulls dropped, into
 * this delegate's plansLive, subPlansLive and novenasLive. A screen can therefore observe taps
 * from every strip in one place.
 */
package unnamed

import com.drasavel.R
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

class SuggestionsCardsDelegate(
        val lifecycleOwner: LifecycleOwner
) : AdapterDelegate {

    /**
     * These are shared by all holders, so a tap in any strip lands here.
     */
    private val plansMutable = MutableLiveData<SingleEvent<Plan>>()
    val plansLive: LiveData<SingleEvent<Plan>> = plansMutable

    private val subPlansMutable = MutableLiveData<SingleEvent<SubPlan>>()
    val subPlansLive: LiveData<SingleEvent<SubPlan>> = subPlansMutable

    private val novenasMutable = MutableLiveData<SingleEvent<Novena>>()
    val novenasLive: LiveData<SingleEvent<Novena>> = novenasMutable

    override fun createViewHolder(parent: ViewGroup): CardsViewHolder {
        return CardsViewHolder(parent)
    }

    /**
     * Both casts assume the holder came from createViewHolder and the item is a SectionItem.
     * Anything else throws ClassCastException.
     */
    override fun bindViewHolder(position: Int, holder: RecyclerView.ViewHolder, item: ListItem) {
        (holder as CardsViewHolder).bindCards(item as SectionItem)
    }

    inner class CardsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
         LayoutInflater.from(parent.context).inflate(
                R.layout.section_suggestions_cards,
                parent,
                false
        )
) {

        /**
         * It is set on the first bind. Later binds replace it while keeping its delegate map.
         */
        lateinit var genericAdapter: SimpleAdapter

        fun bindCards(suggestionsCardsList: SectionItem) {
            itemView.findViewById<TextView>(R.id.sectionTitleTxt).text = suggestionsCardsList.title
            setupAdapter(itemView.findViewById(R.id.recyclerView), suggestionsCardsList.items)
        }

        /**
         * The child adapters' observers are tied to lifecycleOwner, not to this holder, so a
         * rebound holder reuses the delegates of its first bind rather than adding observers.
         */
        fun setupAdapter(recyclerView: RecyclerView, list: ArrayList<ListItem>) {
            if (::genericAdapter.isInitialized) {
                genericAdapter = SimpleAdapter(list, genericAdapter.delegateAdapters)
                configureRecycler(recyclerView)
                return
            }
            // Child items are routed by their TYPE constant, with one delegate per card kind.
            val delegateMap = DelegateMap()

            val subPlansAdapter = SubPlanProgressAdapter().apply {
                plans.observe(lifecycleOwner, Observer { postSubPlans(it)  })
            }

            val plansAdapter = PlansAdapter().apply {
                plans.observe(lifecycleOwner, Observer { postPlans(it)  })
            }

            val novenasAdapter = NovenaAdapterDelegate().apply {
                plans.observe(lifecycleOwner, Observer { postNovenas(it) })
            }

            delegateMap.put(Plan.TYPE, plansAdapter)
            delegateMap.put(SubPlan.TYPE, subPlansAdapter)
            delegateMap.put(Novena.TYPE, novenasAdapter)
            genericAdapter = SimpleAdapter(list, delegateMap)
            configureRecycler(recyclerView)
        }

        fun configureRecycler(cardsRv: RecyclerView) {
            cardsRv.layoutManager = LinearLayoutManager(cardsRv.context, RecyclerView.HORIZONTAL, false)
            cardsRv.isNestedScrollingEnabled = false
            // The adapter is reassigned on every bind, so the recycler shows the list just passed
            // in.
            cardsRv.adapter = genericAdapter
        }

        /**
         * Observer values may be null; only non-null events are forwarded.
         */
        private fun postSubPlans(it: SingleEvent<SubPlan>?) {
            if (it != null) subPlansMutable.value = it
        }

        private fun postPlans(it: SingleEvent<Plan>?) {
            if (it != null) plansMutable.value = it
        }

        private fun postNovenas(it: SingleEvent<Novena>?) {
            if (it != null) novenasMutable.value = it
        }
    }
}
