/*
 * Drives a song control through the Idle, Loading, Playing and Paused states. The current state
 * lives in a private field, and every change is also published through LiveData for observers.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class SongStatusViewModel : BaseViewModel() {

    private val _songStatus = MutableLiveData<SongStatus>()
    val songStatus: LiveData<SongStatus>
        get() = _songStatus

    private var status: SongStatus = SongStatus.Idle

    /**
     * Each call moves one step: Idle goes to Loading, Loading or Paused goes to Playing, and
     * Playing goes to Paused.
     */
    fun toggle() {
        when (status) {
            SongStatus.Idle -> {
                status = SongStatus.Loading
                _songStatus.value = SongStatus.Loading
            }
            SongStatus.Playing -> {
                status = SongStatus.Paused
                _songStatus.value = SongStatus.Paused
            }
            SongStatus.Paused -> {
                status = SongStatus.Playing
                _songStatus.value = SongStatus.Playing
            }
            SongStatus.Loading -> {
                status = SongStatus.Playing
                _songStatus.value = SongStatus.Playing
            }
        }

    }

    fun reset() {
        status = SongStatus.Idle
        _songStatus.value = status
    }

    /**
     * The given state is not published itself; toggle moves one step past it, so
     * setStatus(Loading) publishes Playing.
     */
    fun setStatus(songStatus: SongStatus) {
        status = songStatus
        toggle()
    }

}
