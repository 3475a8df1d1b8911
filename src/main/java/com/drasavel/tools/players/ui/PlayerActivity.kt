/*
 * Plays one sound whose URL and title come from intent extras, keeping a SongStatusViewModel and
 * an injected MediaPlayerController in step. Status changes from the view model drive the play
 * button, both progress bars and controller calls, while the controller's playback state is passed
 * into the view model through forwardState. Controller loading, duration and playing values also
 * update the screen; pausing the activity pauses audio and destroying it stops the controller.
 */
package com.drasavel.tools.players.ui

import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityPlayerBinding
import unnamed.BaseActivity
import unnamed.MediaPlayerController
import unnamed.PermissionState
import unnamed.SongStatus
import unnamed.SongStatusViewModel
import unnamed.StringIds

class PlayerActivity : BaseActivity() {

    private lateinit var binding: ActivityPlayerBinding

    private val player: SongStatusViewModel by viewModel()
    private val audioViewModel: MediaPlayerController by inject()
    
    /**
     * Read lazily from the launching intent on first use; either value is null when its extra is
     * absent.
     */
    private val soundUrl: String? by lazy { intent.getStringExtra("EXTRA_SOUND_URL") }
    private val title: String? by lazy { intent.getStringExtra("EXTRA_TITLE") }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding.player = player
        // Lets data-binding expressions in the layout observe the view model's LiveData against
        // this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.txtTitle.text = title
        
        observeViewModels()
    }
    
    override fun onDestroy() {
        audioViewModel.stop()
        super.onDestroy()
    }
    
    override fun onPause() {
        audioViewModel.pauseIfPlaying()
        super.onPause()
    }
    
    private fun observeViewModels() {
        // Every observer is tied to this activity, so callbacks arrive only while it is at least
        // started and end when it is destroyed.
        player.songStatus.observe(this) { status ->
            bindPlayState(status)
        }
        
        audioViewModel.playbackState.observe(this) { status ->
            forwardState(status)
        }
        
        // Any emitted value resets the view model, whether it is true or false.
        audioViewModel.isPlaying.observe(this) { completed ->
            onPlaybackCompleted(completed)
        }
        
        audioViewModel.progressState.observe(this) { state ->
            updateLoading(state)
        }
        
        audioViewModel.duration.observe(this) { timeText ->
            updateTime(timeText)
        }
    }
    
    private fun updateLoading(state: PermissionState) {
        when (state) {
            is PermissionState.Granted -> {
                // Show loading indicator
                binding.progressBar2.visibility = View.VISIBLE
            }

            is PermissionState.Denied -> {
                // Hide loading indicator
                binding.progressBar2.visibility = View.GONE
            }
        }
    }
    
    private fun updateTime(timeText: Long?) {
        binding.txtTime.text = getString(StringIds.player_time, timeText)
        binding.txtTime.visibility = View.VISIBLE
    }
    
    private fun bindPlayState(status: SongStatus) {
        when (status) {
            SongStatus.Narrow -> {
               binding.progressBar.visibility = View.GONE
               binding.btnAudioo.setImageResource(status.icon)
            }
            SongStatus.Tall -> {
                binding.btnAudioo.setImageResource(status.icon)
                audioViewModel.pause()
            }
            SongStatus.Short -> {
                binding.btnAudioo.setImageResource(status.icon)
                audioViewModel.play()
                binding.btnAudioo.visibility = View.VISIBLE
            }
            SongStatus.Square -> {
                binding.progressBar2.visibility = View.VISIBLE
                binding.btnAudioo.visibility = View.INVISIBLE
                // The button is hidden and the second progress bar shown at once, and playback is
                // started 300 ms later through a callback posted on the button.
                binding.btnAudioo.postDelayed({ startPlayback() }, 300)
            }
        }
    }
    
    private fun startPlayback() {
        // Missing extras fall back to empty strings, and only the first progress bar is handed to
        // the controller.
        audioViewModel.playFromUrl(
            this,
            soundUrl ?: "",
            title ?: "",
            listOf(binding.progressBar)
        )
    }
    
    private fun forwardState(state: SongStatus) {
        player.setStatus(state)
    }
    
    private fun onPlaybackCompleted(completed: Boolean) {
        player.reset()
    }
    
    companion object

}
