/*
 * Shows prayers, novenas and chaplet items in one RecyclerView whose composite adapter picks a
 * delegate by view type. onViewCreated registers the view-model observers, then builds the
 * adapter, the list and the debounced search box. View-model events replace or set the adapter's
 * items, show errors or rebuild the filter strip, and filter toggles go back to the view model.
 * Clicks in the delegate adapters arrive as Event wrappers and open the matching activity.
 */
package com.drasavel.prayers.ui.pray

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.drasavel.R
import com.drasavel.prayers.ui.prayers.detail.PrayersDetailActivity
import com.drasavel.subscription.ui.SubscriptionActivity
import com.drasavel.tools.BaseFragmentX
import com.teltenix.chaplet.entity.Terco
import com.teltenix.chaplet.ui.flow.TercoFlowActivity
import com.teltenix.novena.entity.Novena
import com.teltenix.novena.ui.flow.NovenaFlowActivity
import com.jakewharton.rxbinding2.widget.RxTextView.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_card_prayer.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdapterDelegate
import unnamed.Chaplet
import unnamed.CompositeAdapter
import unnamed.CrashLogger
import unnamed.DelegateMap
import unnamed.Event
import unnamed.FilterItem
import unnamed.ListItem
import unnamed.NovenaAdapter
import unnamed.Prayer
import unnamed.PrayerListViewModel
import unnamed.PrayerSearch
import unnamed.PrayerSearchAdapter
import unnamed.SubscribeAdapter
import unnamed.TercoAdapter
import unnamed.TercoItem
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class CardPrayerFragment : BaseFragmentX(R.layout.fragment_card_prayer) {

    companion object {
        fun newInstance() = CardPrayerFragment()
    }

    private val viewModel: PrayerListViewModel by viewModel()

    private val errorHandler: CrashLogger by inject()

    /**
     * Assigned in setupAdapter; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var genericAdapter: CompositeAdapter

    /**
     * Holds the search-text subscription.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before genericAdapter is assigned. This works because LiveData delivers values to
        // viewLifecycleOwner only once it is at least started, which is after onViewCreated.
        observeViewModel()
        setupAdapter()
        setupRecyclerView()
        setupSearch()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the search subscription but leaves the container usable.
        disposables.clear()
    }

    private fun setupAdapter() {
        // Maps each item view type to the delegate that binds it; CompositeAdapter looks delegates
        // up here.
        val delegates = DelegateMap<AdapterDelegate>()
        val tercoAdapter = TercoAdapter()
        tercoAdapter.onItemClick.observe(viewLifecycleOwner, Observer {
            openTercoFlow(it)
        })
        val novenaAdapter = NovenaAdapter()
        novenaAdapter.events.observe(viewLifecycleOwner, Observer {
            openNovenaFlow(it)
        })
        val prayerSearchAdapter = PrayerSearchAdapter()
        prayerSearchAdapter.prayerSearches.observe(viewLifecycleOwner, Observer {
            openPrayerDetail(it)
        })
        // Only its click events are used; it is not registered as a view type
        SubscribeAdapter().result.observe(viewLifecycleOwner, Observer {
            showSubscribeButton(it)
        })
        delegates.put(PrayerSearch.viewType, prayerSearchAdapter)
        delegates.put(Chaplet.TYPE, novenaAdapter)
        delegates.put(TercoItem.TYPE, tercoAdapter)
        // Starts empty; rows arrive later through showList and appendItems.
        genericAdapter = CompositeAdapter(this, ArrayList(), delegates)
        // Any error the adapter reports triggers a reload request.
        genericAdapter.error.observe(this, Observer {
            retryLoad(it)
        })
        genericAdapter.loading.observe(this, Observer {
            onSubscriptionChecked(it)
        })
        setupRecyclerView()
    }

    private fun observeViewModel() {
        viewModel.loadPrayersIfNeeded()
        viewModel.prayersLiveData.observe(viewLifecycleOwner, Observer {
            showList(it)
        })
        viewModel.filteredLiveData.observe(viewLifecycleOwner, Observer {
            appendItems(it)
        })
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            showError(it)
        })
        viewModel.tagsLiveData.observe(viewLifecycleOwner, Observer {
            bindFilters(it)
        })
    }

    private fun setupRecyclerView() {
        recyclerPrayers.layoutManager = LinearLayoutManager(recyclerPrayers.context)
        val itemDecoration =
            DividerItemDecoration(recyclerPrayers.context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(
            recyclerPrayers.context.resources.getDrawable(
                R.drawable.divider
            )
        )
        recyclerPrayers.addItemDecoration(itemDecoration)
        recyclerPrayers.adapter = genericAdapter
    }

    private fun setupSearch() {
        edtSearch.setOnEditorActionListener { v, actionId, _ ->
            onSearchAction(v, actionId)
        }
        // skipInitialValue stops the current text from starting a search on subscribe. debounce
        // waits for 300 ms without typing, so typing "ave" quickly sends one search for "ave".
        // observeOn moves delivery back to the main thread, since debounce emits on its own
        // scheduler.
        val prayerObservable = textChanges(edtSearch)
            .skipInitialValue()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        prayerObservable.subscribeBy(
            onNext = {
                viewModel.search(it.toString())
            },
            onError = {
                errorHandler.log(it)
            }).addTo(disposables)
    }

    private fun openTercoFlow(entity: Event<Terco>) {
        // The activity starts only when contentIfNotHandled yields a non-null value.
        entity.contentIfNotHandled?.let {
            startActivity(TercoFlowActivity.createIntent(context!!, it))
        }
    }

    private fun openNovenaFlow(entity: Event<Novena>) {
        entity.contentIfNotHandled?.let {
            startActivity(NovenaFlowActivity.createIntent(context!!, it))
        }
    }

    private fun openPrayerDetail(entity: Event<Prayer>) {
        entity.contentIfNotHandled?.let {
            startActivity(PrayersDetailActivity.createIntent(context!!, it))
        }
    }

    /**
     * The Boolean itself is not tested; any non-null content, true or false, opens the
     * subscription screen.
     */
    private fun onSubscriptionChecked(isLoading: Event<Boolean>) {
        isLoading.contentIfNotHandled?.let {
            startActivity(SubscriptionActivity.createIntent(context!!))
        }
    }

    private fun onSearchAction(v: TextView, actionId: Int): Boolean {
        // Hide the keyboard when the "go" action is pressed
        if (actionId == EditorInfo.IME_ACTION_GO) {
            val imm = edtSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(edtSearch.windowToken, 0)
        }
        // Returning true for every action consumes it, so the editor's default handling never
        // runs.
        return true
    }

    /**
     * The full prayer list goes through updateItems, while filtered results in appendItems go
     * through setItems.
     */
    private fun showList(entity: Event<ArrayList<ListItem>>?) {
        entity?.contentIfNotHandled?.let {
            genericAdapter.updateItems(it)
        }
    }

    private fun appendItems(entity: Event<ArrayList<ListItem>>?) {
        entity?.contentIfNotHandled?.let {
            genericAdapter.setItems(it)
        }
    }

    private fun showError(entity: Event<Throwable>?) {
        entity?.contentIfNotHandled?.let {
            // The error is shown inside the list by the adapter rather than as a separate view.
            genericAdapter.showErrorDark(it)
        }
    }

    private fun bindFilters(entity: Event<ArrayList<FilterItem>>?) {
        entity?.contentIfNotHandled?.let {
            // Each tags event rebuilds the filter strip. Inside the listener, it is the tapped
            // FilterItem, whose actived flag has already been flipped.
            filterView.setupList(it) {
                viewModel.toggleTag(it)
            }
        }
    }

    /**
     * The error value is ignored; retrying simply asks the view model to load again.
     */
    private fun retryLoad(error: Throwable?) {
        viewModel.loadPrayersIfNeeded()
    }

    /**
     * Unlike the Event handlers above, every emission opens the subscription screen, whatever its
     * value.
     */
    private fun showSubscribeButton(isLoading: Event<Any>?) {
        startActivity(SubscriptionActivity.createIntent(context!!))
    }

}
