/*
 * Shows one novena day's reading in a ReadDetailView and passes the scroll state that view reports
 * to the flow view model shared with the host activity. The reading comes in as a serializable
 * argument that newInstance stores under "args_read", and it is read lazily on first use. When the
 * view is created, the title and text go to the view; when it is destroyed, the view is hidden
 * before the fragment's view is torn down.
 */
package com.teltenix.novena.ui.flow.detail

import android.os.Bundle
import android.view.View
import com.drasavel.tools.BaseFragmentX
import com.drasavel.R
import com.teltenix.novena.entity.NovenaDayRead
import com.teltenix.readdetailview.ReadDetailView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.NovenaReadViewModel
import unnamed.NovenaFlowViewModel

class NovenaReadFragment : BaseFragmentX(R.layout.fragment_novena_read) {

    private val viewModel: NovenaFlowViewModel by sharedViewModel()
    private val readViewModel: NovenaReadViewModel by viewModel()

    private val read by lazy {
        // This throws if the fragment was built without arguments, so create it through
        // newInstance.
        arguments!!.getSerializable("args_read") as NovenaDayRead
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupReadDetail()
    }

    private fun setupReadDetail() {
        val readDetailView = requireView().findViewById<ReadDetailView>(R.id.readDetailView)

        readDetailView.setScrollListener(
            read.title.toLowerCase().capitalize(),
            read.read
        ) { state ->
            viewModel.postResult(state)
        }
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView, while requireView still returns the fragment's
        // view.
        requireView().findViewById<ReadDetailView>(R.id.readDetailView).hideView()
        super.onDestroyView()
    }

    companion object {
        fun newInstance(read: NovenaDayRead) =
            NovenaReadFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read by the lazy read property.
                    putSerializable("args_read", read)
                }
            }
    }
}
