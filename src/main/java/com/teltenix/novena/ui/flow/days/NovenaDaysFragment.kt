/*
 * Shows the days of one novena, passed in through the fragment arguments. The title and back
 * button are wired first. Then the per-fragment view model is told which novena to use, and its
 * state stream fills the days view. Picking a day stores its position on the flow view model and
 * sends that model a ChallengeEvent.Retry.
 */
package com.teltenix.novena.ui.flow.days

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.drasavel.tools.BaseFragmentX
import com.drasavel.widgets.SanctusTextView
import com.drasavel.R
import com.teltenix.novena.entity.Novena
import com.teltenix.sanctusdaysdetail.SanctusDaysView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChallengeEvent
import unnamed.DaysData
import unnamed.NovenaDaysViewModel
import unnamed.NovenaFlowViewModel

class NovenaDaysFragment : BaseFragmentX(R.layout.fragment_novena_days) {

    /**
     * Lazy, so the arguments are first read in onViewCreated. The cast throws if the fragment was
     * not created with createArguments, because a null argument cannot be cast to the non-null
     * Novena.
     */
    private val novena: Novena by lazy {
        arguments?.getSerializable(EXTRA_NOVENA) as Novena
    }

    // Shared with the hosting activity
    private val viewModel: NovenaFlowViewModel by sharedViewModel()

    private val stateViewModel: NovenaDaysViewModel by viewModel()

    companion object ArgumentsFactory {

        private const val EXTRA_NOVENA = "EXTRA_NOVENA"

        fun createArguments(novena: Novena): Bundle {
            return bundleOf(
                EXTRA_NOVENA to novena
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<SanctusTextView>(R.id.novenaTitle).text = novena.name
        requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener(::onBackClicked)
        loadDays()
    }

    private fun loadDays() {
        stateViewModel.selectNovena(novena)
        // The observer is bound to viewLifecycleOwner, so it stops with the view. A null result
        // from getContentIfNotHandled skips binding.
        stateViewModel.state.observe(viewLifecycleOwner) { event ->
            val days = event.getContentIfNotHandled() ?: return@observe
            bindDays(days)
        }
    }

    private fun bindDays(days: DaysData) {
        requireView().findViewById<SanctusDaysView>(R.id.daysView).bindDaysData(days) {
            // The position is stored before handleState runs, so it is already set when Retry is
            // handled.
            viewModel.position = it
            viewModel.handleState(ChallengeEvent.Retry)
        }
    }

    private fun onBackClicked(v: View) {
        activity?.onBackPressed()
    }
}
