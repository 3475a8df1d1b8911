/*
 * Shows a list of plans in a RecyclerView and reacts to events from a Koin-provided PlanViewModel.
 * When the view is created, it asks the view model to refresh and observes four streams against
 * the view lifecycle. It then builds a CompositeAdapter that renders Plan items through
 * PlanDelegate. Loaded items go to the adapter and errors are shown inside it. A chosen plan opens
 * PlanFlowActivity, and a sub-plan request navigates with a Bundle built by
 * SubPlansFragment.newInstance.
 */
package com.drasavel.plans.ui.plans

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.ui.flow.PlanFlowActivity
import com.drasavel.plans.ui.subplans.SubPlansFragment
import com.drasavel.tools.BaseFragmentX
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CompositeAdapter
import unnamed.DelegateMap
import unnamed.Event
import unnamed.AdapterDelegate
import unnamed.ListItem
import unnamed.PlanDelegate
import unnamed.PlanViewModel
import unnamed.findNavController

class PlansFragment : BaseFragmentX(R.layout.f) {

    private val viewModel by viewModel<PlanViewModel>()

    /**
     * Assigned only in setupAdapter; onItemsLoaded and onErrorReceived read it, so they must not
     * run before setupAdapter has finished.
     */
    lateinit var genericAdapter: CompositeAdapter

    companion object {
        fun newInstance() = PlansFragment()
    }

    /**
     * Each handler acts only when both the Event and its contentIfNotHandled are non-null; any
     * other emission is ignored.
     */
    private fun onItemsLoaded(items: Event<ArrayList<ListItem>>?) {
        items?.contentIfNotHandled?.let {
            genericAdapter.updateItems(it)
        }
    }

    private fun onPlanSelected(plan: Event<Plan>?) {
        plan?.contentIfNotHandled?.let {
            // context!! throws if the fragment is detached when the event arrives.
            activity?.startActivity(PlanFlowActivity.createIntent(context!!, it))
        }
    }

    private fun onSubPlansRequested(planArgs: Event<Plan>?) {
        planArgs?.contentIfNotHandled?.let { plan ->
            val args = SubPlansFragment.newInstance(plan)
            // newInstance returns the argument Bundle, not a fragment; the plan travels under
            // SubPlansFragment.ARG_PLAN, the key SubPlansFragment reads back in its plan property.
            view?.findNavController()?.navigate(R.id.f, args)
        }
    }

    private fun onErrorReceived(throwable: Event<Throwable>?) {
        throwable?.contentIfNotHandled?.let {
            genericAdapter.showErrorDark(throwable = it)
        }
    }

    /**
     * Fed by the adapter's error stream; it reloads the whole list through refresh, whatever the
     * throwable was.
     */
    private fun onRetry(throwable: Throwable) {
        viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before setupAdapter assigns genericAdapter, so this order relies
        // on no item or error being delivered in between.
        observeViewModel()
        setupAdapter()
    }

    private fun setupAdapter() {
        val delegates = DelegateMap<AdapterDelegate>()
        // Only Plan.TYPE gets a delegate here, and that PlanDelegate is given the same view model
        // this fragment observes.
        delegates.put(Plan.TYPE, PlanDelegate(viewModel))
        genericAdapter = CompositeAdapter(viewLifecycleOwner, ArrayList(), delegates)
        genericAdapter.error.observe(viewLifecycleOwner) { onRetry(throwable = it) }
        setupRecyclerView()
    }

    private fun setupRecyclerView() = with(requireView()) {
        findViewById<RecyclerView>(R.id.y).apply {
            layoutManager = LinearLayoutManager(context)
            // Separates rows of the vertical list with drawable a instead of the default divider.
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
                setDrawable(context.resources.getDrawable(R.drawable.a))
            })
            adapter = genericAdapter
        }
    }

    private fun observeViewModel() = with(viewModel) {
        // refresh is requested before the observers are attached; its outcome reaches this
        // fragment only through the items and errors streams below.
        refresh()
        items.observe(viewLifecycleOwner) { onItemsLoaded(it) }
        plan.observe(viewLifecycleOwner) { onPlanSelected(it) }
        subPlans.observe(viewLifecycleOwner) { onSubPlansRequested(it) }
        errors.observe(viewLifecycleOwner) { onErrorReceived(it) }
    }
}
