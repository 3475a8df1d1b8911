/*
 * Screen state for prayers, exposed as LiveData: a locally cycled song status, prayer name
 * lookups, ad availability and a challenge event. Use case streams are observed on the injected
 * scheduler and added to compositeDisposable, with errors sent to crashLogs. updateChallenge
 * stores challenge events, and emitPrayer publishes them separately.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class PrayerViewModel(
    private val scheduler: Scheduler,
    private val prayerUseCase: PrayerUseCase,
    private val challengeUseCase: ChallengeUseCase,
    private val crashLogs: CrashLogger,
    private val adsUseCase: AdsUseCase
) : BaseViewModel() {

    /**
     * The LiveData fields below are set from Rx callbacks, and LiveData values may only be set on
     * the main thread, so the scheduler must deliver there.
     */
    private val _songStatus = MutableLiveData<SongStatus>()
    val songStatus: LiveData<SongStatus> = _songStatus

    private val _prayer = MutableLiveData<Event<GameEvent>>()
    val prayer: LiveData<Event<GameEvent>> = _prayer

    private val _prayerNames = MutableLiveData<Event<PrayerResult>>()
    val prayerNames: LiveData<Event<PrayerResult>> = _prayerNames

    private val _showAd = MutableLiveData<Event<AdState>>()
    val showAd: LiveData<Event<AdState>> = _showAd

    private var currentSongStatus: SongStatus = SongStatus.Wide
    private var challengeEvent: GameEvent = GameEvent.Idle

    /**
     * The given status is only a starting point and is cycled at once, so passing Square publishes
     * Tall.
     */
    fun setSongStatus(songStatus: SongStatus) {
        currentSongStatus = songStatus
        cycleSongStatus()
    }

    /**
     * Success shows the found prayer, while Failure and any stream error hide it; other result
     * types leave the value unchanged.
     */
    fun loadPrayerNames(name: String) {
        prayerUseCase
            .getPrayerName(name)
            .observeOn(scheduler)
            .subscribeBy(
                onSuccess = { result ->
                    if (result is PrayerNameResult.Success) {
                        _prayerNames.value = Event(PrayerResult.Show(result.prayer))
                    } else if (result == PrayerNameResult.Failure) {
                        _prayerNames.value = Event(PrayerResult.Hidden)
                    }
                },
                onError = {
                    crashLogs.log(it)
                    _prayerNames.value = Event(PrayerResult.Hidden)
                }
            )
            .addTo(compositeDisposable)
    }

    fun refresh() {
        updateChallenge()
    }

    /**
     * Goes Wide, Square, Tall, Short, then back to Tall, so after Square it alternates Tall and
     * Short; only resetSongStatus returns to Wide.
     */
    fun cycleSongStatus() {
        when (currentSongStatus) {
            SongStatus.Wide -> {
                currentSongStatus = SongStatus.Square
                _songStatus.value = SongStatus.Square
            }
            SongStatus.Square -> {
                currentSongStatus = SongStatus.Tall
                _songStatus.value = SongStatus.Tall
            }
            SongStatus.Tall -> {
                currentSongStatus = SongStatus.Short
                _songStatus.value = SongStatus.Short
            }
            SongStatus.Short -> {
                currentSongStatus = SongStatus.Tall
                _songStatus.value = SongStatus.Tall
            }
        }
    }

    fun resetSongStatus() {
        currentSongStatus = SongStatus.Wide
        _songStatus.value = SongStatus.Wide
    }

    /**
     * Only Loaded and Failed publish an event; any other ad result emits nothing.
     */
    fun checkAds() {
        val ads = adsUseCase.get()
        when {
            ads == AdsResult.Loaded -> {
                _showAd.value = Event(AdsResult.Loaded)
            }
            ads == AdsResult.Failed -> {
                _showAd.value = Event(AdsResult.Failed)
            }
        }
    }

    /**
     * Publishes whatever updateChallenge last stored, which is Idle before its first success.
     */
    fun emitPrayer() {
        _prayer.value = Event(challengeEvent)
    }

    /**
     * Stores the event without publishing it; errors are only logged, and the previous event is
     * kept.
     */
    fun updateChallenge() {
        challengeUseCase
            .updateChallenge(ChallengeType.PRAYER)
            .observeOn(scheduler)
            .subscribeBy(
                onSuccess = {
                    challengeEvent = it
                },
                onError = {
                    crashLogs.log(it)
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The flag flips in memory before the write, and a failed write is only logged, so the object
     * keeps the new value.
     */
    fun toggleFavorite(prayer: Prayer) {
        prayer.complete = !prayer.complete

        prayerUseCase
            .updateFavorite(prayer)
            .observeOn(scheduler)
            .subscribeBy(
                onComplete = {},
                onError = { crashLogs.log(it) }
            )
            .addTo(compositeDisposable)
    }
}
