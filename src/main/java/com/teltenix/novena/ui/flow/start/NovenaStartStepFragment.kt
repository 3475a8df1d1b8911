/*
 * Shows the start step of a novena flow. The fragment reads a Novena from its arguments and asks
 * its own view model to publish start-step data for it. It then binds that data to the
 * StartStepView, and the view's callback sends Close to the flow view model that the steps share.
 */
package com.teltenix.novena.ui.flow.start

import android.os.Bundle
import android.view.View
import com.drasavel.tools.BaseFragmentX
import com.drasavel.R
import com.teltenix.novena.entity.Novena
import com.teltenix.sanctusstartstepscreen.StartStepView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ChallengeEvent
import unnamed.NovenaFlowViewModel
import unnamed.NovenaStartStepViewModel

class NovenaStartStepFragment : BaseFragmentX(R.layout.fragment_novena_start_step) {

	/**
	 * Read lazily on first use in observeStartStep, so the "EXTRA_NOVENA" argument must be present
	 * before the view is created, or the non-null cast throws.
	 */
	private val novena: Novena by lazy { arguments?.getSerializable("EXTRA_NOVENA") as Novena }
	private val startStepViewModel: NovenaStartStepViewModel by viewModel()
	/**
	 * Scoped to the host activity rather than this fragment, so the Close event reaches the flow
	 * that owns all steps.
	 */
	private val novenaViewModel: NovenaFlowViewModel by sharedViewModel()

	override fun onViewCreated(view: View, bundle: Bundle?) {
		super.onViewCreated(view, bundle)
		observeStartStep()
	}

	fun observeStartStep() {
		// Publishing comes before observing, but LiveData still delivers the latest value when
		// observation starts, so the order doesn't lose the data.
		startStepViewModel.publishStartStep(novena)
		startStepViewModel.startStep.observe(this, { startStepEvent ->
			val startStepData = startStepEvent.getContentIfNotHandled() ?: return@observe
			requireView().findViewById<StartStepView>(R.id.step2).bind(startStepData) {
				novenaViewModel.handleState(ChallengeEvent.Close)
			}
		})
	}

	companion object {}
}
