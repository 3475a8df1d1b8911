/*
 * Drives a novena flow screen by loading novenas that match a search query and by stepping through
 * a challenge and ad sequence, posting each outcome as a one-shot Event on LiveData. A
 * NovenaChanged message on the RxBus triggers a reload, and every subscription is added to
 * disposables() from the base class. handleChallengeState posts feedback straight to state unless
 * it is the last day; then the challenge is updated first, and either a LevelUp or the original
 * feedback is published. handleState never posts Done itself but runs the ad check, which posts
 * Reset when an ad is loaded or Done when loading failed.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler

class NovenaFlowViewModel(
  private val challengeUseCase: ChallengeUseCase,
  private val novenaUseCase: NovenaRepository,
  private val scheduler: Scheduler,
  private val adsUseCase: AdsUseCase,
  private val crashLogs: CrashLogger,
  private val rxBus: RxBus
) : BaseViewModel() {

  private val mutableState = MutableLiveData<Event<ChallengeEvent>>()
  val state: LiveData<Event<ChallengeEvent>> = mutableState
  var position = 0
  private val mutableResult = MutableLiveData<Event<DateSelection>>()
  val result: LiveData<Event<DateSelection>> = mutableResult

  private val mutableNovena = MutableLiveData<Event<NovenaUiState>>()
  val novena:LiveData<Event<NovenaUiState>> = mutableNovena

  /**
   * Name filter used by loadNovena; it changes only through setSearchQuery, which also reloads.
   */
  private var searchQuery:String = ""

  init {
    // Each NovenaChanged event reloads with the current search query; errors on this bus stream
    // are only logged.
    val listUpdates = rxBus.receive(NovenaChanged::class.java).observeOn(scheduler)

    RxHelper.addTo(
      listUpdates.subscribe(
        {
          loadNovena()
        },
        {
          crashLogs.log(it)
        }
      ), disposables())
  }

  private fun updateChallenge(feedBack:ChallengeEvent.FeedBack) {
    val challengeUpdate = challengeUseCase.updateChallenge(ChallengeType.NOVENA).observeOn(scheduler)
    RxHelper.addTo(
      challengeUpdate.subscribe(
        { gameEvent ->
          when (gameEvent) {
            is GameEvent.LevelUp -> handleState(ChallengeEvent.LevelUp(
              gameEvent.newLevel,
              gameEvent.coins,
              gameEvent.challengesRules
            ))
            // Idle means no level-up happened, so the original feedback is published instead.
            GameEvent.Idle -> handleState(feedBack)
          }
        },
        {
          crashLogs.log(it)
        }
      ),
      disposables()
    )
  }

  fun handleChallengeState(state: ChallengeEvent.FeedBack) {
    if (state.isLastDay) {
      updateChallenge(state)
    }else {
      mutableState.postValue(Event(state))
    }
  }

  fun postResult(state: DateSelection) {
    // Uses setValue rather than postValue, so LiveData requires this call to be made on the main
    // thread.
    mutableResult.value = Event(state)
  }

  fun handleState(state: ChallengeEvent) {
    if (state == ChallengeEvent.Done) {
      checkAdStatus()
    } else {
      mutableState.postValue(Event(state))
    }
  }

  fun onAdsResult(requestCode: Int, hasWatched: Boolean) {
    // Request code 0 posts Refresh; any other request code runs the ad check.
    if (requestCode == 0) {
        mutableState.postValue(Event(ChallengeEvent.Refresh ))
    } else {
      checkAdStatus()
    }
  }

  fun checkAdStatus() {
    val adsResult = adsUseCase.get()
    // An AdsResult other than Loaded or Failed posts nothing.
    if (adsResult == AdsResult.Loaded) {
      mutableState.postValue(Event(ChallengeEvent.Reset))
    } else if (adsResult == AdsResult.Failed) {
      mutableState.postValue( Event(ChallengeEvent.Done))
    }
  }

  fun loadNovena() {
    // A Show state posts its novena list and Empty posts Empty, while other states post nothing;
    // an error is logged and reported to the UI as Empty.
    val novenaState = novenaUseCase.observeByName(searchQuery).observeOn(scheduler)

    RxHelper.addTo(
      novenaState.subscribe({
        if (it is NovenaState.Show) {
          mutableNovena.postValue(Event(NovenaUiState.Show(it.novena)))
        }else if (it == NovenaState.Empty) {
          mutableNovena.postValue(Event(NovenaUiState.Empty))
        }
      },{
        crashLogs.log(it)
        mutableNovena.postValue(Event(NovenaUiState.Empty))
      }), disposables()
    )
  }

  fun setSearchQuery(name:String) {
    searchQuery = name
    loadNovena()
  }

  /**
   * After the first of several days the reminders are offered (Refresh); otherwise the flow ends
   * through the ad check.
   */
  fun goToNext(dayPosition: Int, isLastDay: Boolean) {
    // For example, dayPosition 0 with isLastDay false gives Refresh, while dayPosition 0 on the
    // last day or any later day gives Done, which handleState turns into the ad check.
    if (dayPosition == 0 && !isLastDay) {
      handleState(ChallengeEvent.Refresh)
    } else {
      handleState(ChallengeEvent.Done)
    }
  }
}
