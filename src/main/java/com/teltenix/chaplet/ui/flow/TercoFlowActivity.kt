/*
 * Hosts the flow's navigation and reacts to level-up events from TercoFlowViewModel. The Terco
 * comes in as a serializable Intent extra built by createIntent, and it is read lazily, only when
 * an event needs it. A back press asks the view model to check for an ad. Its result comes back
 * through levelUp, and handleEvent then finishes the activity, navigates, or starts AdsActivity.
 */
package com.teltenix.chaplet.ui.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.drasavel.ads.AdsActivity
import com.drasavel.challenges.ui.detail.ChallengeLevelUpFragment
import com.teltenix.chaplet.entity.Terco
import com.teltenix.chaplet.ui.flow.detail.TercoDetailFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CalligraphyActivity
import unnamed.TercoFlowViewModel
import unnamed.Event
import unnamed.LevelUpEvent
import com.drasavel.R

class TercoFlowActivity : CalligraphyActivity(R.layout.activity_terco_flow) {

    companion object {
        fun createIntent(context: Context, terco: Terco): Intent {
            val intent = Intent(context, TercoFlowActivity::class.java)
            // The "terco" key has to match the one read by the lazy terco property.
            intent.putExtra("terco", terco)
            return intent
        }
    }

    private val terco: Terco by lazy {
        this.intent?.getSerializableExtra("terco") as Terco
    }

    private val viewModel: TercoFlowViewModel by viewModel()
    lateinit var navigationController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // navigationController is lateinit, so it must be set here before observeViewModel lets
        // any event reach handleEvent.
        navigationController = Navigation.findNavController(this, R.id.nav_host_fragment)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.levelUp.observe(this) { handleEvent(it) }
    }

    private fun handleEvent(eventWrapper: Event<LevelUpEvent>) {
        // A null content goes to the last branch and does nothing, so an event whose content is
        // not handed out causes no navigation.
        when (val event = eventWrapper.contentIfNotHandled) {
            LevelUpEvent.Completed -> { finish() }
            LevelUpEvent.Dismissed -> {
                // Returning to the detail screen rebuilds its arguments from the same Terco extra.
                val bundle = TercoDetailFragment.createArguments(terco)
                navigationController.navigate(R.id.terco_detail_fragment, bundle)
            }
            LevelUpEvent.Idle -> { }
            LevelUpEvent.Cancelled -> { navigationController.navigate(R.id.cancel_destination) }
            is LevelUpEvent.LevelUp -> {
                val bundle = ChallengeLevelUpFragment.createArgs(
                    event.newLevel, event.coins, event.challengesRules
                )
                navigationController.navigate(R.id.challenge_level_up_fragment, bundle)
            }
            LevelUpEvent.Failed -> {
                startActivity(AdsActivity.createIntent(this))
                // The activity finishes after starting AdsActivity, so this flow is not kept
                // underneath it.
                finish()
            }
            null -> Unit
        }
    }

    /**
     * Back is routed to the view model's ad check, which decides the outcome through a later event
     * instead of finishing here.
     */
    override fun onBackPressed() {
        viewModel.checkAd()
    }

}
