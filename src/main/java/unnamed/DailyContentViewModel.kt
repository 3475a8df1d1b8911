/*
 * Builds the home feed of a daily content screen as a list of ListItem rows and publishes it
 * through contentLive. loadPrayerByDay picks a phrase key for the day and, for each connection
 * result, zips either the full set of sources or the offline subset into one list, which
 * postContent completes and posts. The init block listens on the bus for plan and novena changes
 * and rebuilds the feed when either arrives. All subscriptions share the base class's disposables,
 * and errors go to crashLogs, with feed-loading errors also posted to errorLive.
 */
package unnamed

import com.drasavel.R
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drasavel.plans.entity.Plan
import io.reactivex.functions.Function4
import io.reactivex.functions.Function7
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class DailyContentViewModel(
    val liturgyUseCase: LiturgyUseCase,
    val scheduler: Scheduler,
    val bibleUseCase: Router,
    val tercoUseCase: TercoStateSource,
    val prayersUseCase: ViewModelSource,
    val planUseCase: PlanRepository,
    val suggestionsUseCase: SuggestionsProvider,
    val phraseDayUseCase: ConfigProvider,
    val prayerDayUseCase: PrayerAction,
    val checkConnectionUseCase: Subscribable,
    val challengeUseCase: ChallengeUseCase,
    val rxBus: RxBus,
    val context: Context,
    val crashLogs: CrashLogger
) : BaseViewModel() {

    /**
     * Each value is a new ArrayList built for one load and then completed by postContent.
     */
    private val contentMutable = MutableLiveData<SingleEvent<ArrayList<ListItem>>>()
    val contentLive: LiveData<SingleEvent<ArrayList<ListItem>>> = contentMutable

    private val plansMutable = MutableLiveData<SingleEvent<Plan>>()
    private val plansSourceLive: LiveData<SingleEvent<Plan>> = plansMutable
    /**
     * Receives plans from openPlan that have day lists but no sub-plans.
     */
    private val prayerPlansMutable = MutableLiveData<SingleEvent<Plan>>()
    val plansLive: LiveData<SingleEvent<Plan>> = prayerPlansMutable

    private val errorMutable = MutableLiveData<SingleEvent<Throwable>>()
    val errorLive: LiveData<SingleEvent<Throwable>> = errorMutable

    private val challengeMutable = MutableLiveData<SingleEvent<GameEvent>>()
    val challengeLive: LiveData<SingleEvent<GameEvent>> = challengeMutable

    /**
     * Both subscriptions last as long as disposables. A bus error is only logged, and it ends that
     * subscription, so later change events of that kind would no longer trigger a reload.
     */
    init {
        rxBus.receive(PlanChangedEvent::class.java)
            .observeOn(scheduler)
            .subscribeBy(onNext = { loadPrayerByDay() }, onError = { crashLogs.log(it) })
            .addTo(disposables)

        rxBus.receive(NovenaChanged::class.java)
            .observeOn(scheduler)
            .subscribeBy(onNext = { loadPrayerByDay() }, onError = { crashLogs.log(it) })
            .addTo(disposables)
    }

    /**
     * Row order is fixed: the liturgy card when shown, then the today strip, the continues section
     * and the suggestions section. postContent later appends two trailing items.
     */
    private fun combineAllContent(
        liturgyViewModel: ScreenState,
        suggestions: Challenge,
        continuesPrayers: ArrayList<ListItem>,
        continuesPlans: ArrayList<ListItem>,
        textOfDay: CharSequence,
        tercoSingleViewModel: TercoState,
        key: String,
        prayDay: PrayerAction.Event
        ): ArrayList<ListItem> {
        val list = ArrayList<ListItem>()
        liturgyViewModel.addLiturgy(key, textOfDay, tercoSingleViewModel, list, prayDay)
        list.addContinues(continuesPrayers, continuesPlans)
        list.addSuggestions(suggestions)
        return list
    }

    /**
     * This is the offline variant: it has only the liturgy card and the today strip, with no
     * continues or suggestions sections.
     */
    private fun buildTodayContent(
        liturgyViewModel: ScreenState,
        textOfDay: CharSequence,
        key: String,
        tercoSingleViewModel: TercoState,
        prayDay: PrayerAction.Event
    ): ArrayList<ListItem> {
        val list = ArrayList<ListItem>()
        liturgyViewModel.addLiturgy(key, textOfDay, tercoSingleViewModel, list, prayDay)
        return list
    }

    /**
     * The index from getDayOfWeek must fall inside R.array.phrases_days, or this lookup throws
     * before any loading starts.
     */
    fun loadPrayerByDay() {
        val phraseOfDay = phraseDayUseCase.getDayOfWeek()
        val phrases = context.resources.getStringArray(R.array.phrases_days)
        val key = phrases[phraseOfDay]

        // Each result delivered by observe starts a new zip and adds its subscription to
        // disposables. Success takes the full path and Failure the offline one. Any error that
        // reaches onError is logged and posted to errorLive.
        checkConnectionUseCase.observe {
            when (it) {
                is ResultState.Success -> zipAllContent(key)
                ResultState.Failure -> zipTodayContent(key)
            }.observeOn(scheduler)
                .subscribeBy(onSuccess = { postContent(it) }, onError = {
                    crashLogs.log(it)
                    errorMutable.value = SingleEvent(it)
                })
                .addTo(disposables)
        }
    }

    /**
     * Plans come before prayers in the merged section. When both lists are empty, no section is
     * added.
     */
    private fun ArrayList<ListItem>.addContinues(continuesPrayers: ArrayList<ListItem>, continuesPlans: ArrayList<ListItem>) {
        if ((continuesPrayers.isNotEmpty() || continuesPlans.isNotEmpty())) {
            val continuesList = ArrayList<ListItem>()
            continuesList.addAll(continuesPlans)
            continuesList.addAll(continuesPrayers)
            add(SectionItem(context.getString(R.string.continues), continuesList))
        }
    }


    /**
     * Show adds the liturgy card and passes its saint and homeCard into the today strip. Empty
     * adds the strip without them. Any other state adds neither the card nor the strip.
     */
    private fun ScreenState.addLiturgy(key: String, textOfDay: CharSequence, terco: TercoState, list: ArrayList<ListItem>, prayDay: PrayerAction.Event) {
        if (this is ScreenState.Show) {
            list.add(liturgy)
            list.addToday(key, textOfDay, terco, liturgy.saint, liturgy.homeCard, prayDay = prayDay)

        } else if (this == ScreenState.Empty) {
            list.addToday(key, textOfDay, terco, prayDay = prayDay)
        }
    }

    /**
     * Only Challenge.Show adds a section; any other value leaves the list unchanged.
     */
    private fun ArrayList<ListItem>.addSuggestions(it: Challenge) {
        if (it is Challenge.Show) {
            add(SuggestionsItem(context.getString(R.string.suggestion), it.items))

        } else if (it == Challenge.Hide) {
            // nothing to add
        }
    }

    /**
     * The strip is added even when every part is missing, so it can be empty. Inside it the order
     * is: home card (only with non-empty text), phrase of the day (skipped when empty, as after a
     * failed verse lookup), saint, terco, and the day's prayer when the event is ShowPrayer.
     */
    private fun ArrayList<ListItem>.addToday(key: String, textOfDay: CharSequence, terco: TercoState, saint: Saint? = null, homeCard: HomeCardItem? = null, prayDay: PrayerAction.Event) {
        val list = ArrayList<ListItem>()

        if (homeCard != null && homeCard.text.isNotEmpty()) {
            list.add(homeCard)
        }

        if (textOfDay.isNotEmpty()) {
            list.add(PhraseDay(key, textOfDay.toString()))
        }

        saint?.let { list.add(it) }

        terco.addTercoIfPresent(list)

        (prayDay as? PrayerAction.Event.ShowPrayer)?.let { list.add(it.prayer) }

        add(TodayHorizontalList(context.getString(R.string.today), list))
    }

    private fun TercoState.addTercoIfPresent(list: ArrayList<ListItem>) {
        if (this is TercoState.Show) {
            list.add(terco)
        }
    }

    /**
     * Mutates the list it is given by appending the invite card and the trailing divider before publishing.
     */
    private fun postContent(it: java.util.ArrayList<ListItem>) {
        it.add(TitlePrayerItem())
        it.add(ViewTypeItem())
        contentMutable.value = SingleEvent(it)
    }

    /**
     * Every source except observeEvents falls back to a neutral value on error, so one failing
     * source still yields a feed. An error from observeEvents reaches loadPrayerByDay's onError
     * instead. The verse text falls back to an empty string without being logged. The feed
     * contributes only its first emission, through firstOrError.
     */
    private fun zipAllContent(key: String): Observable2<ArrayList<ListItem>> {
        return Observable2.zip(
            liturgyUseCase.getLiturgy()
                .doOnError { crashLogs.log(it) }
                .onErrorReturnItem(ScreenState.Empty),

            bibleUseCase.suggest(key)
                .onErrorResumeNext(Observable2.just("")),

            tercoUseCase.observeState()
                .doOnError { crashLogs.log(it) }
                .onErrorReturnItem(TercoState.Hide),

            suggestionsUseCase.provide()
                .doOnError { crashLogs.log(it) }
                .onErrorReturnItem(Challenge.Hide),

            prayersUseCase.observeFeed().firstOrError()
                .doOnError { crashLogs.log(it) }
                .onErrorReturnItem(arrayListOf()),

            planUseCase.getUserJourneys()
                .doOnError { crashLogs.log(it) }
                .onErrorReturnItem(arrayListOf()),

            prayerDayUseCase.observeEvents(),

            Function7<ScreenState, CharSequence, TercoState, Challenge, ArrayList<ListItem>, ArrayList<ListItem>, PrayerAction.Event, ArrayList<ListItem>> { liturgyViewModel, textOfDay, tercoSingleViewModel, suggestions, continuesPrayers, continuesPlans, prayDay ->
                combineAllContent(liturgyViewModel, suggestions, continuesPrayers, continuesPlans, textOfDay, tercoSingleViewModel, key, prayDay)
            })
    }

    /**
     * Only the verse lookup has a fallback here. A liturgy, terco or prayer-day error fails the
     * whole load and ends up in errorLive.
     */
    private fun zipTodayContent(key: String): Observable2<ArrayList<ListItem>> {
        return Observable2.zip(
            liturgyUseCase.getLiturgy(),
            bibleUseCase.suggest(key)
                .onErrorResumeNext(Observable2.just("")),
            tercoUseCase.observeState(),
            prayerDayUseCase.observeEvents(),
            Function4<ScreenState, CharSequence, TercoState, PrayerAction.Event, ArrayList<ListItem>> { liturgyViewModel, textOfDay, tercoSingleViewModel, prayDay -> buildTodayContent(liturgyViewModel, textOfDay, key, tercoSingleViewModel, prayDay) }
        )
    }

    /**
     * The updated challenge result goes to challengeLive; failures are only logged.
     */
    fun onInviteShared() {
        challengeUseCase.updateChallenge(ChallengeType.SHARE)
            .observeOn(scheduler)
            .subscribeBy(onSuccess = { challengeMutable.value = SingleEvent(it) }, onError = { crashLogs.log(it) })
            .addTo(disposables)
    }

    /**
     * Sub-plans take precedence over day lists. A plan with neither posts nothing.
     */
    fun openPlan(plan: Plan) {
        if (plan.subPlans.isNotEmpty()) {
            plansMutable.value = SingleEvent(plan)

        } else if (plan.subPlansDays.isNotEmpty()) {
            prayerPlansMutable.value = SingleEvent(plan)
        }
    }
}
