/*
 * Shows a saint's name and description in a reading view and lets the user share it as text.
 * Closing by button or back goes through the view model, whose one-shot events decide the exit. A
 * challenge event either opens the level-up screen or asks for an ad, and the ad event then opens
 * the ad screen or simply finishes.
 */
package com.drasavel.liturgy.ui.saint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.widget.ImageView
import com.drasavel.ads.AdsActivity
import com.drasavel.challenges.ui.detail.ChallengeLevelUpActivity
import com.drasavel.widgets.ReadToolsWidget
import com.teltenix.readdetailview.ReadDetailView
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdsResult
import unnamed.CalligraphyActivity
import unnamed.Layouts
import unnamed.GameEvent
import unnamed.Saint
import unnamed.ScheduledViewModel
import unnamed.ShareUtils
import unnamed.ViewIds

class SaintActivity : CalligraphyActivity(Layouts.saint_activity) {

    /**
     * Read from the launching intent on first use, which comes after the intent is set, so it must
     * be called from onCreate or later. A missing or non-Saint extra makes the cast throw at that
     * point.
     */
    private val saint: Saint by lazy {
        intent!!.getSerializableExtra(EXTRA_SAINT) as Saint
    }

    private val viewModel: ScheduledViewModel by viewModel()

    companion object {
        private const val EXTRA_SAINT = "EXTRA_SAINT"

        // This is the only shown way to build a valid launch intent, since EXTRA_SAINT is private.
        fun createIntent(context: Context, saint: Saint): Intent {
            return Intent(context, SaintActivity::class.java).apply {
                putExtra(EXTRA_SAINT, saint)
            }
        }
    }

    // Turns both escaped and real line breaks into HTML breaks
    private fun buildHtmlContent(): String {
        // The escaped two-character sequence is replaced first, then real newlines. For example, a
        // description "a\\nb\nc" becomes "a<br>b<br>c".
        return saint.description
            .replace("\\n", "<br>")
            .replace("\\n\\n", "<br><br>")
            .replace("\n\n", "<br><br>")
            .replace("\n", "<br>")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Html.fromHtml turns each <br> back into a newline and drops other markup, so the view
        // gets plain text rather than HTML.
        findViewById<ReadDetailView>(ViewIds.readDetailView).setScrollListener(
            saint.name,
            Html.fromHtml(buildHtmlContent()).toString(),
            findViewById(ViewIds.closeButton),
            findViewById(ViewIds.readTools)
        )
        observeViewModel()
        setupReadTools()
    }

    override fun onDestroy() {
        // The reading view is hidden before the activity's own teardown runs.
        findViewById<ReadDetailView>(ViewIds.readDetailView).hideView()
        super.onDestroy()
    }

    private fun setupReadTools() {
        findViewById<ReadToolsWidget>(ViewIds.readTools).apply {
            setSettings(supportFragmentManager)
            setShare {
                // The shared text is the name, a blank line, then the rendered description.
                ShareUtils.shareInvite(
                    text = "${saint.name}\n\n${Html.fromHtml(buildHtmlContent())}",
                    context = this@SaintActivity
                )
            }
        }

        findViewById<ImageView>(ViewIds.closeButton).setOnClickListener {
            // It does not finish here: the activity waits for the view model's events below.
            viewModel.onClose()
        }

    }

    private fun observeViewModel() {
        viewModel.challengeEvent().observe(this) { challengeState ->
            when (val state = challengeState?.getContentIfNotHandled()) {
                // Idle means no level-up happened, so an ad is requested and its result arrives
                // through adEvent.
                GameEvent.Idle -> viewModel.loadAd()
                is GameEvent.LevelUp -> {
                    startActivity(
                        ChallengeLevelUpActivity.createIntent(
                            this,
                            state.newLevel,
                            state.coins,
                            state.challengesRules
                        )
                    )
                    // The level-up screen replaces this one, so no ad is shown on that path.
                    finish()
                }
                null -> {}
            }
        }

        viewModel.adEvent().observe(this) {
            when (it?.getContentIfNotHandled()) {
                AdsResult.Loaded -> {
                    startActivity(AdsActivity.createIntent(this))
                    finish()
                }
                AdsResult.Failed -> {
                    // A failed ad still closes the screen, so the close flow always ends.
                    finish()
                }
                null -> {}
            }
        }
    }

    override fun onBackPressed() {
        // Back is routed through the same close flow as the close button, and super is not called,
        // so back alone does not finish the activity.
        viewModel.onClose()
    }

}
