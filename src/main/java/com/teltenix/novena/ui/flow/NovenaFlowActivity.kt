/*
 * Hosts the novena flow. The intent carries only a novena name, which becomes the view model's
 * search query. The first Show state stores the loaded Novena and sets up navigation, and Empty
 * closes the screen. A second event stream then moves between destinations or finishes the
 * activity. Most events read the lateinit novena, so they need a Show state to have arrived first.
 */
package com.teltenix.novena.ui.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.drasavel.ads.AdsActivity
import com.drasavel.challenges.ui.detail.ChallengeLevelUpFragment
import com.drasavel.R
import com.teltenix.novena.entity.Novena
import com.teltenix.novena.ui.flow.alarm.NovenaReminderDialog
import com.teltenix.novena.ui.flow.days.NovenaDaysFragment
import com.teltenix.novena.ui.flow.detail.NovenaDetailFragment
import com.teltenix.novena.ui.flow.feedback.NovenaFeedbackFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CalligraphyActivity
import unnamed.ChallengeEvent
import unnamed.NovenaUiState
import unnamed.NovenaFlowViewModel
import unnamed.SingleEvent

class NovenaFlowActivity : CalligraphyActivity(R.layout.activity_novena_flow) {

    /**
     * Read lazily on first use; the !! throws if the intent lacks the name extra, so launch
     * through the companion factories.
     */
    private val novenaName: String by lazy { intent.getStringExtra("EXTRA_NOVENA_NAME")!! }

    private var navController: NavController? = null

    private lateinit var novena: Novena

    private val viewModel: NovenaFlowViewModel by viewModel()

    companion object {

        // Both factories put only the name in the intent; the Novena itself comes back through the
        // view model's novena stream.
        fun createIntent(context: Context, novena: Novena): Intent {
            return Intent(context, NovenaFlowActivity::class.java).apply {
                putExtra("EXTRA_NOVENA_NAME", novena.name)
            }
        }

        fun createIntentForName(context: Context, name: String): Intent {
            return Intent(context, NovenaFlowActivity::class.java).apply {
                putExtra("EXTRA_NOVENA_NAME", name)
            }
        }
    }

    private fun handleViewModelState(event: SingleEvent<NovenaUiState>) {
        when (val state = event.getContentIfNotHandled()) {
            is NovenaUiState.Show -> {
                novena = state.novena
                // Runs on every Show, but the graph is set only the first time, so later Show
                // states update novena without resetting navigation.
                setupNavController()
            }
            NovenaUiState.Empty -> finish()
            null -> Unit
        }
    }

    private fun handleNavigation(event: SingleEvent<ChallengeEvent>) {
        when (val state = event.getContentIfNotHandled()) {
            ChallengeEvent.Dismiss -> {

            }
            ChallengeEvent.Retry -> {
                // Retry and Close both rebuild detail arguments from the current novena and differ
                // only in the graph action they take.
                val args = NovenaDetailFragment.createArguments(novena)
                navController?.navigate(
                    R.id.action_retry,
                    args
                )
            }
            ChallengeEvent.Close -> {
                val args = NovenaDetailFragment.createArguments(novena)
                navController?.navigate(
                    R.id.action_close,
                    args
                )
            }
            is ChallengeEvent.FeedBack -> {
                navController?.navigate(
                    R.id.action_feedback,
                    NovenaFeedbackFragment.createArguments(state.dayPosition, state.isLastDay)
                )
            }
            ChallengeEvent.Refresh -> {
                val args = NovenaReminderDialog.createArgs(novena)
                navController?.navigate(
                    R.id.action_reminder,
                    args
                )
            }
            is ChallengeEvent.LevelUp -> {
                navController?.navigate(
                    R.id.action_level_up,
                    ChallengeLevelUpFragment.createArgs(
                        state.newLevel,
                        state.coins,
                        state.challengesRules
                    )
                )
            }
            // Done just finishes, while Reset first launches AdsActivity and then finishes this
            // screen.
            ChallengeEvent.Done -> finish()
            ChallengeEvent.Reset -> {
                startActivity(AdsActivity.createIntent(this@NovenaFlowActivity))
                finish()
            }
            null -> Unit
        }
    }

    private fun setupNavController() {
        // The null check makes graph setup run once per activity instance; the start destination
        // gets days arguments for the novena loaded at that moment.
        if (navController == null) {
            navController = Navigation.findNavController(this, R.id.nav_host_fragment)
            navController?.setGraph(R.xml.novena_flow_graph, NovenaDaysFragment.createArguments(novena))
        }
    }

    private fun observeViewModel() {
        viewModel.setSearchQuery(novenaName)
        viewModel.novena.observe(this) {
            handleViewModelState(it)
        }
        viewModel.state.observe(this) {
            handleNavigation(it)
        }
    }

    override fun onBackPressed() {
        // When nothing is left to pop, the ad check replaces default back handling; with a null
        // navController, null == false is false, so nothing happens.
        if (navController?.popBackStack() == false) {
            viewModel.checkAdStatus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
    }
}
