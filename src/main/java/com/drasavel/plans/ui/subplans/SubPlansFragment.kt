/*
 * Shows the sub-plans of one Plan that arrives through the fragment arguments. The layout is
 * inflated with data binding and bound to a Koin-provided PlanDetailViewModel. Once the view
 * exists, the toolbar is styled and titled from the plan, and the plan is posted to the view
 * model. The view model's streams are then observed, and a CompositeAdapter renders SubPlan items
 * via SubPlanAdapter. Choosing a sub-plan opens PlanFlowActivity, and the toolbar's navigation
 * icon acts as back.
 */
package com.drasavel.plans.ui.subplans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.drasavel.R
import com.drasavel.plans.entity.Plan
import com.drasavel.plans.entity.SubPlan
import com.drasavel.plans.ui.flow.PlanFlowActivity
import com.drasavel.tools.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CompositeAdapter
import unnamed.DelegateMap
import unnamed.Event
import unnamed.AdapterDelegate
import unnamed.ListItem
import unnamed.PlanDetailBinding
import unnamed.PlanDetailViewModel
import unnamed.SubPlanAdapter
import unnamed.applyTitleFont

open class SubPlansFragment : BaseFragment() {

    /**
     * Set in onCreateView; initViews and setupRecyclerView read it later, so they depend on
     * onCreateView having run first.
     */
    lateinit var binding: PlanDetailBinding

    lateinit var genericAdapter: CompositeAdapter

    /**
     * Read once on first use; the arguments must hold a Plan under ARG_PLAN, because a missing
     * entry makes the cast to non-null Plan throw.
     */
    private val plan: Plan by lazy { arguments?.getSerializable(ARG_PLAN) as Plan }

    private val viewModel: PlanDetailViewModel by viewModel()

    private fun onSubPlanSelected(subPlan: Event<SubPlan>?) {
        subPlan?.contentIfNotHandled?.let {
            // subPlan is passed by name, so createIntent receives it as the sub-plan argument
            // rather than as a plan.
            activity?.startActivity(
                PlanFlowActivity.createIntent(context!!, subPlan = it)
            )
        }
    }

    companion object {

        const val ARG_PLAN = "plan"

        /**
         * Builds only the argument Bundle; PlansFragment passes it to navigate, which hands it to
         * the destination fragment as its arguments.
         */
        fun newInstance(plan: Plan) = bundleOf(SubPlansFragment.ARG_PLAN to plan)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.i, container, false)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        setHasOptionsMenu(false)
        (this.activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        setupToolbar()
        // observeViewModel runs before setupAdapter assigns genericAdapter, and onPlansLoaded
        // reads it, so no plans event may be delivered before setupAdapter finishes.
        observeViewModel()
        setupAdapter()
    }

    private fun setupAdapter() {
        val delegates = DelegateMap<AdapterDelegate>()
        delegates.put(SubPlan.TYPE, SubPlanAdapter(viewModel))
        genericAdapter = CompositeAdapter(this, ArrayList(), delegates)
        setupRecyclerView()
    }

    private fun setupRecyclerView() = with(binding.recyclerView) {
        // context!! is safe to rely on only while the fragment is attached, which holds during
        // onViewCreated.
        layoutManager = LinearLayoutManager(context!!)
        addItemDecoration(
            DividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
                setDrawable(context.resources.getDrawable(R.drawable.a))
            }
        )
        adapter = genericAdapter
    }

    private fun setupToolbar() = with(requireView()) {
        findViewById<Toolbar>(R.id.C).apply {
            applyTitleFont()
            setNavigationIcon(R.drawable.b)
            setNavigationOnClickListener { onNavigateUp(it) }
            // Line breaks in the plan name are replaced so the title shows on one line, for
            // example "Morning\nRun" becomes "Morning Run".
            title = plan.name.replace("\n", " ")
        }
    }

    private fun observeViewModel() = with(viewModel) {
        // postPlan is called each time the view is created, before the observers are attached.
        postPlan(plan = plan)
        plans.observe(this@SubPlansFragment) { onPlansLoaded(it) }
        subPlan.observe(this@SubPlansFragment) { onSubPlanSelected(it) }
    }

    private fun onPlansLoaded(items: Event<ArrayList<ListItem>>?) {
        // Like the other handlers, it acts only when the Event and its contentIfNotHandled are
        // non-null.
        items?.contentIfNotHandled?.let { genericAdapter.updateItems(it) }
    }

    /**
     * Uses the activity's back handling and yields null when the fragment has no activity.
     */
    private fun onNavigateUp(view: View) = activity?.onBackPressed()
}
