/*
 * Displays challenges in a vertical RecyclerView. onViewCreated first builds a CompositeAdapter
 * from a delegate registry and binds it to the list. It then requests challenges from the
 * Koin-injected view model and observes its challenges stream. Each event's unhandled content is
 * pushed into the adapter as the new item list, and adapter errors are routed to a handler.
 */
package com.drasavel.challenges.ui.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.tools.BaseFragmentX
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChallengeDelegate
import unnamed.ChallengeIds
import unnamed.ChallengeLayouts
import unnamed.ChallengesViewModel
import unnamed.CompositeAdapter
import unnamed.DelegateRegistry
import unnamed.Drawables
import unnamed.ListItem
import unnamed.SingleEvent
import unnamed.Steps

class UserListChallengesFragment : BaseFragmentX(ChallengeLayouts.fragment_list_challenges) {

    val viewModel: ChallengesViewModel by viewModel()

    lateinit var genericAdapter: CompositeAdapter

    companion object {

        fun create(): UserListChallengesFragment {
            return UserListChallengesFragment()
        }

        private fun updateList(
            fragment: UserListChallengesFragment,
            event: SingleEvent<ArrayList<ListItem>>
        ) {
            // A null result from getContentIfNotHandled leaves the current items untouched, so
            // only events with pending content reach the adapter.
            event.getContentIfNotHandled()?.let { list ->
                fragment.genericAdapter.updateItems(list)
            }
        }

        private fun onLoadError(e: Throwable) {
            // Load errors are ignored.
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupAdapter must run before loadChallenges because updateList reads the lateinit
        // genericAdapter. If an emission arrived first, it would throw
        // UninitializedPropertyAccessException.
        setupAdapter()
        loadChallenges()
    }

    private fun setupAdapter() {
        val delegates = DelegateRegistry<ListItem>()
        val challengeDelegate = ChallengeDelegate()

        // Items are dispatched to delegates by string key, and this key is the CHALLENGE step's
        // enum name.
        delegates[Steps.CHALLENGE.name] = challengeDelegate

        genericAdapter = CompositeAdapter(
            lifecycleOwner = viewLifecycleOwner,
            items = arrayListOf(),
            delegateAdapters = delegates
        )

        genericAdapter.error.observe(this) {
            onLoadError(it)
        }

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // requireView cannot fail here because this runs from onViewCreated, after the view
        // exists.
        val recycler = requireView().findViewById<RecyclerView>(ChallengeIds.recyclerChallenges)
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        recycler.addItemDecoration(
            DividerItemDecoration(recycler.context, LinearLayoutManager.VERTICAL).apply {
                setDrawable(recycler.context.resources.getDrawable(Drawables.divider))
            }
        )
        recycler.adapter = genericAdapter
    }

    private fun loadChallenges() {
        viewModel.getChallenges()
        viewModel.challenges.observe(this) { response ->
            updateList(this, response)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
