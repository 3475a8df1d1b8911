/*
 * Displays one read in a ReadDetailView. The read key comes from the "ARGS_READ" argument, the
 * reading view model loads it, and its title and body are given to the view together with a scroll
 * listener. Each scroll state the view reports goes into the activity-shared PlansViewModel, where
 * the detail screen observes read state.
 */
package com.drasavel.plans.ui.flow.detail

import android.os.Bundle
import android.view.View
import com.drasavel.tools.BaseFragmentX
import com.teltenix.readdetailview.ReadDetailView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.PlanRead
import com.drasavel.R
import unnamed.ReadingViewModel
import unnamed.PlansViewModel

class PlanReadFragment : BaseFragmentX(R.layout.fragment_plan_read) {

    private val read: String? by lazy {
        // Requires arguments to be set, as newInstance does; a fragment made without them fails
        // here on first access.
        arguments!!.getString("ARGS_READ")
    }
    private val readDetailViewModel by viewModel<ReadingViewModel>()

    private val sharedViewModel: PlansViewModel by sharedViewModel()

    companion object {
        fun newInstance(read: String): PlanReadFragment {
            val args = Bundle()
            args.putString("ARGS_READ", read)

            return PlanReadFragment().apply { arguments = args }
        }
    }

    override fun onDestroyView() {
        // Called before super while the view still exists, so the detail view can be hidden before
        // it is torn down.
        requireView().findViewById<ReadDetailView>(R.id.readDetailView).hideView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindReadDetail()
    }

    private fun bindReadDetail() {
        // The non-null assertion makes a missing "ARGS_READ" argument fail at load time.
        readDetailViewModel.loadRead(read!!)
        readDetailViewModel.readLive.observe(this, ::onReadDetailChanged)
    }

    private fun onReadDetailChanged(planRead: PlanRead) {
        showRead(planRead.title, planRead.body)
    }

    private fun showRead(title: String, body: String) {
        with(requireView()) {
            val readDetail = findViewById<ReadDetailView>(R.id.readDetailView)
            // The lambda forwards each scroll state unchanged to the shared view model.
            readDetail.setScrollListener(title, body) { scrollState ->
                sharedViewModel.updateReadState(scrollState)
            }
        }
    }

}
