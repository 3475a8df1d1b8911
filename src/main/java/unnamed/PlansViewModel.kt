/*
 * Holds the plans screen's state as three LiveData streams of Event wrappers: reward events, date
 * selections and plan states. selectPlan stores the chosen names and loads their state, and any
 * PlanChangedEvent on the bus reloads with the stored names. Day feedback for the last day first
 * updates the PLANS challenge, which can turn it into a level-up. A Pending reward is replaced by
 * an ad check. Results are observed on the injected scheduler, and each subscription is added to
 * disposables. The members after planState are alternate names that forward to the earlier ones.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Scheduler

class PlansViewModel(
    private val challengeUseCase: ChallengeUseCase,
    private val planUserUseCase: Display,
    private val scheduler: Scheduler,
    private val adsUseCase: AdsUseCase,
    private val crashLogs: CrashLogger,
    rxBus: RxBus
) : BaseViewModel() {

    /**
     * Read by retry: at zero the reward is hidden, and any other value rechecks ads. Nothing in
     * this class changes it.
     */
    var retryCount = 0

    private val stateLive = MutableLiveData<Event<RewardEvent>>()
    val state: LiveData<Event<RewardEvent>>
        get() = stateLive

    private val selectedLive = MutableLiveData<Event<DateSelection>>()
    val selected: LiveData<Event<DateSelection>>
        get() = selectedLive

    private val plansLive = MutableLiveData<Event<PlanState>>()

    val plans: LiveData<Event<PlanState>>
        get() = plansLive

    /**
     * Both names stay empty until selectPlan runs, so a bus reload before then asks for empty
     * category names.
     */
    private var planName = ""
    private var subPlanName = ""

    init {
        rxBus.receive(PlanChangedEvent::class.java)
            .observeOn(scheduler)
            .subscribeObservable(
                onNext = {
                    loadPlan()
                },
                onError = {
                    crashLogs.log(it)
                }
            )
            .addTo(disposables)
    }

    fun handleState(state: RewardEvent) {
        when (state) {
            // Pending is never posted from here. checkAdsState posts Empty or Pending directly, so
            // this branch does not recurse.
            RewardEvent.Pending -> checkAdsState()
            else -> stateLive.value = Event(state)
        }
    }

    fun handleChallengeState(state: RewardEvent.DayFeedback) {
        // Only the last day goes through the challenge update. Other days are posted unchanged.
        if (state.isLastDay) updateChallenge(state) else stateLive.value = Event(state)
    }

    fun retry() {
        if (retryCount == 0) {
            stateLive.value = Event(RewardEvent.Hidden)
        } else {
            checkAdsState()
        }
    }

    fun checkAdsState() {
        when (adsUseCase.get()) {
            AdsResult.Loaded -> stateLive.value = Event(RewardEvent.Empty)
            AdsResult.Failed -> stateLive.value = Event(RewardEvent.Pending)
        }
    }

    fun loadPlan() {
        planUserUseCase.getPlanState(
            category = planName,
            subCategory = subPlanName
        ).observeOn(scheduler)
            .subscribeSingle(
                onSuccess = {
                    when (it) {
                        is PlanLoadResult.PlanLoaded -> {
                            // Each load result maps one-to-one to a PlanState, and an error also
                            // posts Nothing so observers always get an answer.
                            plansLive.value = Event(PlanState.ShowPlan(it.plan))
                        }
                        is PlanLoadResult.SubPlanLoaded -> {
                            plansLive.value = Event(PlanState.ShowSubPlan(it.subPlan))
                        }
                        PlanLoadResult.Nothing -> {
                            plansLive.value = Event(PlanState.Nothing)
                        }
                    }
                },
                onError = {
                    crashLogs.log(it)
                    plansLive.value = Event(PlanState.Nothing)
                }
            ).addTo(disposables)
    }

    fun selectPlan(planName: String, subPlanName: String) {
        this.planName = planName
        this.subPlanName = subPlanName
        loadPlan()
    }

    fun updateChallenge(state: RewardEvent.DayFeedback) {
        challengeUseCase.updateChallenge(
            challengeType = ChallengeType.PLANS
        ).observeOn(scheduler).subscribeSingle(
            onSuccess = {
                when (it) {
                    is GameEvent.LevelUp -> handleState(
                        RewardEvent.LevelUp(
                            challengesRules = it.challengesRules,
                            coins = it.coins,
                            newLevel = it.newLevel
                        )
                    )
                    // Idle posts the original DayFeedback through handleState. Because that is not
                    // Pending, it is shown as is without a second challenge update.
                    GameEvent.Idle -> handleState(state)
                }
            },
            onError = {
                crashLogs.log(it)
            }
        ).addTo(disposables)
    }

    fun postSelected(state: DateSelection) {
        // postValue can be called off the main thread, unlike the setValue calls elsewhere. Values
        // posted in quick succession may be merged so that only the last one is delivered.
        selectedLive.postValue(Event(state))
    }

    // The flow screens share this view model with the activity, under these names.
    val planState: LiveData<Event<PlanState>>
        get() = plans
    val planEvent: LiveData<Event<RewardEvent>>
        get() = state
    val readStateLive: LiveData<Event<DateSelection>>
        get() = selected

    /** Position of the day whose feedback shows. */
    var feedbackData = 0
    /**
     * Stored by selectDay and read by currentState, with no other use in this class.
     */
    private var selectedDay = 0

    /**
     * This overload stores the names and reloads, just like selectPlan.
     */
    fun loadPlan(planName: String, subPlanName: String) = selectPlan(planName, subPlanName)

    fun onBack() = checkAdsState()

    fun sendEvent(event: RewardEvent) {
        if (event is RewardEvent.DayFeedback) {
            // The position is recorded before the event is handled, so feedbackData matches the
            // event being shown.
            feedbackData = event.dayPosition
            handleChallengeState(event)
        } else {
            handleState(event)
        }
    }

    fun selectDay(day: Int) {
        selectedDay = day
    }

    fun currentState(): Int = selectedDay

    fun classifyDay(event: RewardEvent) = handleState(event)

    fun updateReadState(state: DateSelection) = postSelected(state)

    /**
     * Delegates to retry, so the result depends on retryCount.
     */
    fun goToNextStep() = retry()
}
