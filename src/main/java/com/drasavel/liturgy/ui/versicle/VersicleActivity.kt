/*
 * Shows a dated phrase with its reference and lets the user share it as an image, or close the
 * screen. Share captures the on-screen container into a bitmap and passes it to the injected share
 * helper along with text. Close and back both call the view model's onClose. Its challenge event
 * then opens the level-up screen or requests an ad, and the ad event decides how the screen
 * finishes.
 */
package com.drasavel.liturgy.ui.versicle

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import com.drasavel.ads.AdsActivity
import com.drasavel.challenges.ui.detail.ChallengeLevelUpActivity
import com.teltenix.sanctusbutton.SanctusShadowButton
import com.teltenix.sanctustextview.SanctusTextView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdsResult
import unnamed.CalligraphyActivity
import unnamed.Colors
import unnamed.Layouts
import unnamed.PhraseDay
import unnamed.GameEvent
import unnamed.VersicleViewModel
import unnamed.ShareHelper
import unnamed.ShareUtils
import unnamed.ViewIds

class VersicleActivity : CalligraphyActivity(Layouts.versicle_activity) {

    /**
     * Read lazily from the intent, so it is available only from onCreate onward. A missing or
     * wrong-typed extra throws on first access.
     */
    private val phraseDay: PhraseDay by lazy {
        intent.getSerializableExtra(EXTRA_PHRASE_DAY) as PhraseDay
    }

    private val viewModel: VersicleViewModel by viewModel()

    private val shareHelper: ShareHelper by inject()

    companion object {

        private const val EXTRA_PHRASE_DAY = "EXTRA_PHRASE_DAY"

        fun createIntent(context: Context, text: PhraseDay) =
            Intent(context, VersicleActivity::class.java)
                .putExtra(EXTRA_PHRASE_DAY, text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(Colors.statusBar)
        // Observers are registered before the views are set up, so they exist before any close
        // click can fire.
        observeViewModel()
        setupViews()
    }

    private fun setupViews() {
        // Digits are stripped for display only. The shared text below still uses the unmodified
        // phraseDay.read.
        val phrase = ShareUtils.removeDigits(phraseDay.read)
        findViewById<SanctusTextView>(ViewIds.phraseText).apply {
            // The size is computed from the stripped phrase, so it matches what is actually
            // displayed.
            setTextSize(ShareUtils.textSizeFor(this@VersicleActivity, phrase))
            text = phrase
        }
        findViewById<SanctusTextView>(ViewIds.addressText).text =
            ShareUtils.formatAddress(phraseDay.title)
        findViewById<SanctusShadowButton>(ViewIds.shareButton).setOnClickListener {
            shareImage()
        }
        findViewById<ImageView>(ViewIds.closeButton).setOnClickListener {
            // Closing is handled by the view model, and the observers below end the activity.
            viewModel.onClose()
        }
    }

    private fun observeViewModel() {
        viewModel.challengeEvent().observe(this) { challengeState ->
            when (val state = challengeState?.getContentIfNotHandled()) {
                // With no level-up, an ad is requested, and the outcome comes back through
                // adEvent.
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
                    // On level-up the ad path is skipped entirely.
                    finish()
                }
                null -> {}
            }
        }

        // Both a loaded and a failed ad finish this screen. Only a loaded ad opens the ad activity
        // first.
        viewModel.adEvent().observe(this) {
            when (it?.getContentIfNotHandled()) {
                AdsResult.Loaded -> {
                    startActivity(AdsActivity.createIntent(this))
                    finish()
                }
                AdsResult.Failed -> {
                    finish()
                }
                null -> {}
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Without a super call, back never closes the screen directly but always goes through the
        // view model's close flow.
        viewModel.onClose()
    }

    private fun shareImage() {
        // The capture reflects the container's current drawing, including the text size chosen in
        // setupViews.
        val bitmap: Bitmap = ShareUtils.captureView(findViewById<FrameLayout>(ViewIds.shareContainer))
        shareHelper.shareBitmap(
            activity = this,
            bitmap = bitmap,
            text = "${phraseDay.title}\n${phraseDay.read}"
        )
    }

}
