/*
 * Shows one prayer's text with reading tools and audio playback, driven by PrayerViewModel and the
 * injected MediaPlayerController. The name passed in the intent is sent to loadPrayerNames, and a
 * Show result stores the prayer and wires the tools. Song status changes from the view model set
 * player icons and start or pause audio, while the controller's own playback state is fed back
 * into the view model. Back presses go through emitPrayer, whose follow-up events open the
 * level-up screen, or check for an ad whose result opens the ad screen or closes this one.
 */
package com.drasavel.prayers.ui.prayers.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.drasavel.ads.AdsActivity
import com.drasavel.challenges.ui.detail.ChallengeLevelUpActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityPrayerReadBinding
import unnamed.AdState
import unnamed.AdsResult
import unnamed.BaseActivity
import unnamed.PermissionState
import unnamed.PlayerCommand
import unnamed.PrayerConstants
import unnamed.Prayer
import unnamed.PrayerResult
import unnamed.GameEvent
import unnamed.PrayerViewModel
import unnamed.MediaPlayerController
import unnamed.ShareUtils
import unnamed.SongStatus
import unnamed.Event

class PrayersDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityPrayerReadBinding
    /**
     * Set only when a Show result arrives, so playAudio and the like and share callbacks must not
     * run before that or reading it throws.
     */
    private lateinit var prayer: Prayer
    private val viewModel: PrayerViewModel by viewModel()
    private val audioViewModel: MediaPlayerController by inject()
    /**
     * Read lazily on first use in initObservers, and null when the intent has no such extra.
     */
    private val prayerName: String? by lazy { intent.getStringExtra("EXTRA_READ") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityPrayerReadBinding.inflate(layoutInflater)
            .let {
                setContentView(it.root)
                binding = it
                it.vm = viewModel
                it.activity = this
            }
        initObservers()
    }

    override fun onDestroy() {
        // Audio is stopped before super.onDestroy so playback does not outlive the screen.
        audioViewModel.stop()
        binding.readDetailView.hideView()
        super.onDestroy()
    }

    override fun onPause() {
        audioViewModel.pauseIfPlaying()
        super.onPause()
    }

    /**
     * super is not called here, so the screen stays open until the view model answers emitPrayer.
     */
    override fun onBackPressed() = viewModel.emitPrayer()

    private fun onPrayerState(listItemEvent: Event<PrayerResult>) {
        listItemEvent.getContentIfNotHandled()?.let { item ->
            when (item) {
                is PrayerResult.Show -> {
                    prayer = item.prayer
                    setupReadTools()
                }
                // A Hidden item closes the screen; back presses reach here through
                // emitPrayer rather than the default back handling.
                PrayerResult.Hidden -> finish()
            }
        }
    }

    /**
     * Wide shows the play icon and hides progress, Tall shows pause and pauses, Short shows stop
     * and calls play, and Square marks the loader granted then starts loading after 300 ms.
     */
    private fun onSongStatus(songStatus: SongStatus) {
        when (songStatus) {
            SongStatus.Wide -> {
                with(binding.readTools) {
                    setAudioProgressVisibility(false)
                    setPlayerImagesState(PlayerCommand.Play(songStatus.icon))
                }
            }
            SongStatus.Tall -> {
                with(binding.readTools) {
                    setPlayerImagesState(PlayerCommand.Pause(songStatus.icon))
                }
                audioViewModel.pause()
            }
            SongStatus.Short -> {
                with(binding.readTools) {
                    setPlayerImagesState(PlayerCommand.Stop)
                }
                audioViewModel.play()
            }

            SongStatus.Square -> {
                with(binding.readTools) {
                    setLoaderProgress(PermissionState.Granted)
                    setPlayerImagesState(PlayerCommand.Play(songStatus.icon))
                    btnPlayer.postDelayed({ playAudio() }, 300L)
                }
            }
        }
    }

    private fun playAudio() {
        // The progress view is handed to the controller together with the sound URL and name of
        // the stored prayer.
        audioViewModel.playFromUrl(this, prayer.soundUrl, prayer.name, binding.readTools.audioProgress)
    }

    private fun onPrayerEvent(prayersEvent: Event<GameEvent>?) {
        prayersEvent?.getContentIfNotHandled()?.let { prayerState ->
            when (prayerState) {
                is GameEvent.LevelUp -> {
                    // Finishing right after the launch means going back from the level-up screen
                    // does not return here.
                    startActivity(ChallengeLevelUpActivity.Launcher.createIntent(this, prayerState.newLevel, prayerState.coins, prayerState.challengesRules))
                    finish()
                }
                // The ad check's result comes back through showAd and is handled in onAdEvent.
                GameEvent.Idle -> viewModel.checkAds()
            }
        }
    }

    private fun onAdEvent(adEvent: Event<AdState>?) {
        adEvent?.getContentIfNotHandled()?.let { adState ->
            when (adState) {
                AdsResult.Loaded -> {
                    startActivity(AdsActivity.createIntent(this))
                    finish()
                }
                // A failed ad just closes the screen without showing anything.
                AdsResult.Failed -> finish()
            }
        }
    }

    private fun setupReadTools() {
        with(binding.readTools) {
            // After toggleFavorite, the icon is redrawn from whatever prayer.isCompleted now
            // holds.
            setLikeListener(prayer.isCompleted) {
                viewModel.toggleFavorite(prayer)
                setLikeData(prayer.isCompleted)
            }
            setBackListener { viewModel.emitPrayer() }
            setPlayer { viewModel.cycleSongStatus() }
            // The shared text is the prayer name, a blank line, then the prayer body.
            setShare { ShareUtils.shareInvite("${prayer.name}\n\n${prayer.read}", this@PrayersDetailActivity) }
            setSettings(supportFragmentManager)
        }
        binding.readDetailView.setScrollListener(
            prayer.name,
            prayer.read,
            binding.readTools
        )
    }

    private fun initObservers() {
        // A missing extra becomes an empty name rather than null; the lookup result arrives
        // through prayerNames.
        viewModel.loadPrayerNames(prayerName.orEmpty())
        viewModel.prayerNames.observe(this@PrayersDetailActivity) { onPrayerState(it) }
        viewModel.songStatus.observe(this@PrayersDetailActivity) { onSongStatus(it) }
        viewModel.prayer.observe(this@PrayersDetailActivity) { onPrayerEvent(it) }
        viewModel.showAd.observe(this@PrayersDetailActivity) { onAdEvent(it) }
        // Every playback state change is copied into the view model, which drives onSongStatus.
        audioViewModel.playbackState.observe(this@PrayersDetailActivity) { viewModel.setSongStatus(it) }
        audioViewModel.isPlaying.observe(this@PrayersDetailActivity) { viewModel.resetSongStatus() }
        audioViewModel.progressState.observe(this@PrayersDetailActivity) { binding.readTools.setLoaderProgress(it) }
        // Created on the main thread during onCreate, so refresh runs there 3000 ms later.
        Handler().postDelayed({ viewModel.refresh() }, 3000L)
    }

    companion object LAUNCHER {
        /**
         * Only the name is passed, under the same key that prayerName reads, so both builders lead
         * to the same lookup.
         */
        fun createIntent(context: Context, prayer: Prayer): Intent = Intent(context, PrayersDetailActivity::class.java)
                .apply { putExtra("EXTRA_READ", prayer.name) }

        fun fromName(context: Context, prayerName: String): Intent = Intent(context, PrayersDetailActivity::class.java)
                .apply { putExtra("EXTRA_READ", prayerName) }
    }
}
