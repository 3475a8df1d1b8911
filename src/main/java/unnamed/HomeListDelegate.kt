/*
 * Renders a titled horizontal row of home items and lifts events from the nested delegates up to
 * the screen. Each HorizontalViewHolder builds a SimpleAdapter that maps view types to delegates
 * for saints, phrases, tercos, home cards and prayers. Each nested LiveData event is re-posted
 * into this delegate's own LiveData. A screen observes saint, suggestion, terco, prayer and
 * challenge on this one object, so the events of every row reach the same five streams.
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
import com.teltenix.chaplet.entity.Terco

class HomeListDelegate(val lifecycleOwner: LifecycleOwner) : AdapterDelegate {

    /**
     * These backing fields are shared by all rows. Values are set with postValue, so they are
     * delivered on the main thread, not during the nested delegate's callback.
     */
    private val mutableSaint = MutableLiveData<SingleEvent<Saint>>()
    val saint: LiveData<SingleEvent<Saint>> = mutableSaint

    private val mutableSuggestion = MutableLiveData<SingleEvent<PhraseDay>>()
    val suggestion: LiveData<SingleEvent<PhraseDay>> = mutableSuggestion

    private val mutableTerco = MutableLiveData<SingleEvent<Terco>>()
    val terco: LiveData<SingleEvent<Terco>> = mutableTerco

    private val mutablePrayer = MutableLiveData<SingleEvent<HomeCardItem>>()
    val prayer: LiveData<SingleEvent<HomeCardItem>> = mutablePrayer

    private val mutableChallenge = MutableLiveData<SingleEvent<Prayer>>()
    val challenge: LiveData<SingleEvent<Prayer>> = mutableChallenge

    override fun bindViewHolder(
        position: Int,
        holder: RecyclerView.ViewHolder,
        item: ListItem
    ) {
        (holder as HomeListDelegate.HorizontalViewHolder).bind(item as TodayHorizontalList)
    }

    override fun createViewHolder(parent: ViewGroup): HorizontalViewHolder {
        return HorizontalViewHolder(parent)
    }

    /**
     * The holder is an inner class so that its observers can post into the enclosing delegate's
     * LiveData.
     */
    inner class HorizontalViewHolder(
        parent: ViewGroup
    ) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_row_horizontal, parent, false
                )
        ) {
        /**
         * This is set on the first bind and replaced on every later bind. Whether it is
         * initialized shows whether the delegates already exist.
         */
        private lateinit var genericAdapter: SimpleAdapter

        /**
         * Each bind makes a new adapter for this row's items; the delegates and their observers
         * are made on the holder's first bind only.
         */
        fun bind(item: TodayHorizontalList) {
            itemView.run {
                findViewById<TextView>(R.id.text_header).text = item.title
                val horizontalList = findViewById<RecyclerView>(R.id.recycler_view_row)
                setupAdapter(horizontalList, item.items)
            }
        }

        /**
         * Each nested adapter's events are forwarded as they are, and null values are dropped. The
         * observers are tied to lifecycleOwner, so a rebound holder reuses the delegates of its
         * first bind rather than adding observers.
         */
        private fun setupAdapter(recyclerView: RecyclerView, list: ArrayList<ListItem>) {
            if (::genericAdapter.isInitialized) {
                // Reusing delegateAdapters keeps the delegates from the first bind, along with the
                // observers they already have, so a rebind does not stack more observers.
                genericAdapter = SimpleAdapter(list, genericAdapter.delegateAdapters)
                setupRecyclerView(recyclerView)
                return
            }
            val adapter = DelegateMap()
            val phraseDayDelegate = PhraseDayDelegate()
            // Observers are tied to lifecycleOwner, not to the holder. They therefore stay active
            // while the holder is recycled, and they stop only when that owner is destroyed.
            phraseDayDelegate.phraseDaysLiveData.observe(
                lifecycleOwner,
                Observer {
                    if (it != null) mutableSuggestion.postValue(it)
                })

            val saintAdapter = SaintsAdapter()
            saintAdapter.saints.observe(lifecycleOwner, Observer {
                if (it != null) mutableSaint.postValue(it)
            })

            val tercoAdapter = TercoListAdapter()
            tercoAdapter.liveData.observe(lifecycleOwner, Observer {
                if (it != null) mutableTerco.postValue(it)
            })

            val prayerAdapter = PageItemAdapter()
            prayerAdapter.liveEvents.observe(lifecycleOwner, Observer {
                if (it != null) mutablePrayer.postValue(it)
            })

            val challengeAdapter = PrayerListAdapter()
            challengeAdapter.liveData.observe(lifecycleOwner, Observer {
                if (it != null) mutableChallenge.postValue(it)
            })

            // Each key is the view type its items report, so each item is paired with the delegate
            // registered under its type.
            adapter.put(Saint.viewTypeValue, saintAdapter)
            adapter.put(PhraseDay.viewTypeValue, phraseDayDelegate)
            adapter.put(Terco.TYPE, tercoAdapter)
            adapter.put(HomeCardItem.viewTypeValue, prayerAdapter)
            adapter.put(Prayer.viewTypeId, challengeAdapter)

            genericAdapter = SimpleAdapter(list, adapter)
            setupRecyclerView(recyclerView)
        }

        private fun setupRecyclerView(recyclerView: RecyclerView) {
            recyclerView.layoutManager =
                LinearLayoutManager(
                    recyclerView.context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            // Nested scrolling is turned off so that this horizontal list does not take part in
            // the parent's nested scrolling.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = genericAdapter
        }
    }


}
