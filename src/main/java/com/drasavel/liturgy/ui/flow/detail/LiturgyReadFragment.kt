/*
 * Shows a single Read in a ReadDetailView. The Read travels in the fragment arguments as a
 * Serializable under "args_read", so instances must come from newInstance. After onViewCreated
 * binds the title and text, date selections from the view go to the LiturgyViewModel shared with
 * the activity. onDestroyView hides the detail view while it still exists.
 */
package com.drasavel.liturgy.ui.flow.detail

import android.os.Bundle
import android.view.View
import com.drasavel.tools.BaseFragmentX
import com.teltenix.readdetailview.ReadDetailView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.EmptyViewModel
import unnamed.LiturgyViewModel
import com.drasavel.R
import unnamed.Read

internal class LiturgyReadFragment : BaseFragmentX(R.layout.read_fragment) {

    companion object {
        fun newInstance(read: Read) = LiturgyReadFragment().apply {
            val args = Bundle()
            args.putSerializable("args_read", read)
            arguments = args
        }
    }

    private val helperModel by viewModel<EmptyViewModel>()

    private val viewModel: LiturgyViewModel by sharedViewModel()

    private val read: Read by lazy {
        // Lazy, so the arguments are read on first use, after newInstance has set them; a fragment
        // built without newInstance throws here.
        arguments!!.getSerializable("args_read") as Read
    }

    override fun onDestroyView() {
        // Runs before super, while the view and its ReadDetailView are still attached.
        view!!.findViewById<ReadDetailView>(R.id.read_detail).hideView()
        super.onDestroyView()
    }

    private fun bindReadDetail() {
        view!!.findViewById<ReadDetailView>(R.id.read_detail).setScrollListener(
            read.title,
            read.read,
            true
        ) {
            // The callback value goes to the activity-scoped LiturgyViewModel, so the date choice is
            // shared with the other fragments of the host.
            viewModel.setDateSelection(it)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindReadDetail()
    }
}
