/*
 * Shows a single TercoRead inside a ReadDetailView and forwards its scroll-direction callbacks to
 * the activity-scoped TercoFlowViewModel. TercoDetailFragment reads dateSelection from that same
 * shared model to hide or show its controls. Arguments come only through newInstance.
 */
package com.teltenix.chaplet.ui.flow.detail

import android.os.Bundle
import android.view.View
import com.drasavel.tools.BaseFragmentX
import com.teltenix.readdetailview.ReadDetailView
import com.drasavel.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.TercoFlowViewModel
import unnamed.EmptyViewModel
import unnamed.TercoRead
import unnamed.replaceText

class TercoReadFragment: BaseFragmentX(R.layout.fragment_terco_read) {

    private val emptyViewModel: EmptyViewModel by viewModel()

    private val viewModel: TercoFlowViewModel by sharedViewModel()

    private val args: TercoRead by lazy {
        // Key must match the one written in newInstance.
        arguments!!.getSerializable("ARGS_TERCO_READ") as TercoRead
    }

    override fun onDestroyView() {
        // Called before super so the view is still attached when hideView runs.
        requireView().findViewById<ReadDetailView>(R.id.readDetailView)
            .hideView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupReader()
    }

    private fun setupReader() {
        requireView().findViewById<ReadDetailView>(R.id.readDetailView)
            .setScrollListener(args.title.toLowerCase().replaceText(), args.read) {
                // Each scroll update goes to the shared model so the host fragment can react.
                viewModel.setDateSelection(it)
            }
    }

    companion object {
        fun newInstance(tercoRead: TercoRead) = TercoReadFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARGS_TERCO_READ", tercoRead)
            }
        }
    }
}
