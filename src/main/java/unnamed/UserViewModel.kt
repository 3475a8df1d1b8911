/*
 * Backs a profile screen's menus and header. Each method reads preferences or a store, builds a
 * state and posts it once as a SingleEvent to a LiveData that the screen observes. The init block
 * subscribes to three bus events, so alarm, challenge-progress and avatar changes refresh the
 * liturgy menu, date text and reminder without the screen asking. Menu rows built by the load
 * methods come back through onMenuItemSelected, which turns each row's type into a language,
 * subscription or toggle action. changeLanguage saves the new code, runs four reload sources
 * together, and then either reports success or restores the old code.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.drasavel.R
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.Locale

class UserViewModel(
    private val appPref: AppPreferences,
    private val scheduler: Scheduler,
    private val planUseCase: PlanRepository,
    private val prayersUseCase: ViewModelSource,
    private val bibleUseCase: Router,
    private val liturgyUseCase: LiturgyUseCase,
    private val myChallengesDataUseCase: DayCounterStore,
    private val storeUseCase: StoreUseCase,
    private val rxBus: RxBus,
    private val context: Context,
    private val crashLogs: CrashLogger
) : BaseViewModel() {

    /**
     * Every output is a private MutableLiveData exposed read-only. postValue is used throughout so
     * calls may come from any thread, but two posts made before the main thread runs can leave
     * only the last value.
     */
    private val _progressVisible = MutableLiveData<SingleEvent<Boolean>>()
    val progressVisible: LiveData<SingleEvent<Boolean>>
        get() = _progressVisible

    private val _liturgyMenu = MutableLiveData<SingleEvent<MenuState>>()
    val liturgyMenu: LiveData<SingleEvent<MenuState>>
        get() = _liturgyMenu

    private val _languageMenu = MutableLiveData<SingleEvent<MenuState>>()
    val languageMenu: LiveData<SingleEvent<MenuState>>
        get() = _languageMenu

    private val _subscriptionMenu = MutableLiveData<SingleEvent<MenuState>>()
    val subscriptionMenu: LiveData<SingleEvent<MenuState>>
        get() = _subscriptionMenu

    private val _languageAction = MutableLiveData<SingleEvent<LanguageState>>()
    val languageAction: LiveData<SingleEvent<LanguageState>>
        get() = _languageAction

    private val _dialogAction = MutableLiveData<SingleEvent<DialogState>>()
    val dialogAction: LiveData<SingleEvent<DialogState>>
        get() = _dialogAction

    private val _toggleState = MutableLiveData<SingleEvent<LanguageState>>()
    val toggleState: LiveData<SingleEvent<LanguageState>>
        get() = _toggleState

    private val _localeResult = MutableLiveData<SingleEvent<LocaleResult>>()
    val localeResult: LiveData<SingleEvent<LocaleResult>>
        get() = _localeResult

    private val _dateText = MutableLiveData<SingleEvent<String>>()
    val dateText: LiveData<SingleEvent<String>>
        get() = _dateText

    private val _reminder = MutableLiveData<SingleEvent<ReminderType>>()
    val reminder: LiveData<SingleEvent<ReminderType>>
        get() = _reminder

    init {
        // The handler ignores the event's flag. An AlarmSetEvent carrying either true or false
        // reloads the liturgy menu with sync=true.
        val liturgyObserver = rxBus.receive(AlarmSetEvent::class.java)
            .observeOn(scheduler)

        liturgyObserver.subscribeObservable(
            { loadLiturgyMenu(true) },
            { e -> crashLogs.log(e) }
        ).addTo(compositeDisposable)

        val dateObserver = rxBus.receive(ChallengeProgressEvent::class.java)
            .observeOn(scheduler)

        // On challenge progress only the date text is re-posted. Avatar changes, below, also
        // re-post the reminder.
        dateObserver.subscribeObservable(
            {
                loadDate()
            },
            { e -> crashLogs.log(e) }
        ).addTo(compositeDisposable)

        val avatarsObserver = rxBus.receive(AvatarsChangedEvent::class.java)
            .observeOn(scheduler)

        // An avatar change re-posts both the header date and the reminder.
        avatarsObserver.subscribeObservable(
            {
                loadDate()
                loadReminder()
            },
            { e -> crashLogs.log(e) }
        ).addTo(compositeDisposable)
    }

    /**
     * The row's type decides the action, and types not listed here do nothing. Language rows act
     * only when they are not already selected, so picking the current language posts nothing.
     */
    fun onMenuItemSelected(menuItem: MenuItem) {
        val menuType = menuItem.type

        when (menuType) {
            MainMenuType.Liturgy -> {
                // An unselected liturgy row posts LanguageState.Empty on languageAction
                // (menuAction()). A selected one posts the same value on toggleState
                // (liturgyNotificationEvent()), so the screen tells the two cases apart by which
                // stream fires.
                if (!menuItem.isSelected) {
                    _languageAction.postValue(SingleEvent(LanguageState.Empty))
                } else {
                    _toggleState.postValue(SingleEvent(LanguageState.Empty))
                }
            }

            MainMenuType.Alerts -> {
                // This flips the stored flag at once. The rebuilt menu comes through the
                // AlarmSetEvent subscription in init, not from here.
                toggleAlarm()
            }

            LanguageMenuType.Portuguese -> {
                if (!menuItem.isSelected) {
                    val language = SupportedLocales.Language.PORTUGUESE.code
                    _languageAction.postValue(SingleEvent(LanguageState.Languages(language)))
                }
            }

            LanguageMenuType.English -> {
                if (!menuItem.isSelected) {
                    val language = SupportedLocales.Language.ENGLISH.code
                    _languageAction.postValue(SingleEvent(LanguageState.Languages(language)))
                }
            }

            LanguageMenuType.Spanish -> {
                if (!menuItem.isSelected) {
                    val language = SupportedLocales.Language.SPANISH.code
                    _languageAction.postValue(SingleEvent(LanguageState.Languages(language)))
                }
            }

            // Rows from loadSubscriptions carry UiState2 types: Loading tags the annual row and
            // Idle the monthly row, so each maps back to its own subscription id string.
            UiState2.Loading -> {
                val subscriptionId = context.getString(R.string.annual_subscription_id)
                _languageAction.postValue(SingleEvent(LanguageState.SubscriptionsType(subscriptionId)))
            }

            UiState2.Idle -> {
                val subscriptionId = context.getString(R.string.monthly_subscription_id)
                _languageAction.postValue(SingleEvent(LanguageState.SubscriptionsType(subscriptionId)))
            }
        }
    }

    /**
     * Maps a language code to a row type and a localized label, lower-cased with the device's
     * default locale. Any code other than the three known ones gets an English row.
     */
    fun createMenuItem(language: String, selected: Boolean): MenuItem {
        val menuType: LanguageMenuType
        val label: String

        if (language == SupportedLocales.Language.PORTUGUESE.code) {
            menuType = LanguageMenuType.Portuguese
            label = context.getString(R.string.portuguese)
        } else if (language == SupportedLocales.Language.ENGLISH.code) {
            menuType = LanguageMenuType.English
            label = context.getString(R.string.english)
        } else if (language == SupportedLocales.Language.SPANISH.code) {
            menuType = LanguageMenuType.Spanish
            label = context.getString(R.string.spanish)
       } else {
            menuType = LanguageMenuType.English
            label = context.getString(R.string.english)
        }
        return MenuItem(selected, label.lowercase(Locale.getDefault()), menuType)
    }

    /**
     * Passes "en" as the default when reading the stored language.
     */
    fun loadLanguages() {
        val language =
            appPref.getString("LANGUAGE", "en")!!

        val menuItems = mutableListOf<MenuItem>()
        // The stored language comes first and is selected, then each other supported language
        // follows unselected in Portuguese, English, Spanish order. For example, the Spanish code
        // gives Spanish (selected), Portuguese, English.
        menuItems.add(createMenuItem(language, selected = true))

        if (language != SupportedLocales.Language.PORTUGUESE.code) {
            menuItems.add(createMenuItem(SupportedLocales.Language.PORTUGUESE.code, selected = false))
        }

        if (language != SupportedLocales.Language.ENGLISH.code) {
            menuItems.add(createMenuItem(SupportedLocales.Language.ENGLISH.code, selected = false))
        }

        if (language != SupportedLocales.Language.SPANISH.code) {
            menuItems.add(createMenuItem(SupportedLocales.Language.SPANISH.code, selected = false))
        }

        // The current code travels with the rows as LanguageState.Languages.
        val defaultMenu = MenuState.Items(menuItems, LanguageState.Languages(language))
        _languageMenu.postValue(SingleEvent(defaultMenu))
    }

    fun loadLiturgyMenu(sync: Boolean = false) {
        // Liturgy defaults to off and alerts to on when their keys are unset. The alerts default
        // must stay equal to the one in toggleAlarm, or the shown state and the first toggle would
        // disagree.
        val liturgyEnabled = appPref.getBoolean(PrefKeys.liturgyKey(), false)
        val alarmEnabled = appPref.getBoolean(PrefKeys.alertsKey(), true)

        val liturgyTitle = context.getString(R.string.liturgy)
        val liturgyMenu = MenuItem(liturgyEnabled, liturgyTitle.lowercase(Locale.getDefault()), MainMenuType.Liturgy)

        val alarmTitle = context.getString(R.string.alerts)
        val alarmMenu = MenuItem(alarmEnabled, alarmTitle.lowercase(Locale.getDefault()), MainMenuType.Alerts)

        val menu = listOf(liturgyMenu, alarmMenu)
        // In the shown code sync is true only from the AlarmSetEvent handler. So Other marks a
        // refresh caused by a toggle, and Items marks a direct load.
        val liturgy = if (sync) MenuState.Other(menu, LanguageState.Empty)
        else MenuState.Items(menu, LanguageState.Empty)
        _liturgyMenu.postValue(SingleEvent(liturgy))
    }

    fun loadSubscriptions() {
        val availableRenewal =
            appPref.getBoolean(PrefKeys.monthlySubscriptionKey(), false)

        // The menu is posted only when the monthly-subscription flag is false or unset. When it is
        // true nothing is posted, and observers keep whatever they last received.
        if (!availableRenewal) {
            val monthlyTitle = context.getString(R.string.monthly)
            val monthlySub = MenuItem(false, monthlyTitle.lowercase(Locale.getDefault()), UiState2.Idle)

            val anualTitle = context.getString(R.string.anual)
            // The annual row is shown selected and drawn with the red rounded background, while
            // the monthly row is plain and unselected.
            val anualSub = MenuItem(true, anualTitle.lowercase(Locale.getDefault()), UiState2.Loading ,R.drawable.bg_rounded_menu_red)

            val menu = listOf(
                monthlySub,
                anualSub
            )
            _subscriptionMenu.postValue(SingleEvent(MenuState.Subscriptions(menu)))
        }
    }

    /**
     * Puts back the default avatar (ReminderE), then re-emits the stored value.
     */
    fun resetReminder() {
        storeUseCase.update(ReminderType.ReminderE)
        loadReminder()
    }

    fun toggleAlarm() {
        // Reads alerts with the same default as loadLiturgyMenu, so an unset key turns from on to
        // off on the first call.
        val alarmEnabled = appPref.getBoolean(PrefKeys.alertsKey(), true)
        appPref.saveValue(PrefKeys.alertsKey(), !alarmEnabled)

        rxBus.post(AlarmSetEvent(true))
    }

    fun changeLanguage(language: String) {
        val previousLocale = appPref.getString("LANGUAGE")
        // The new code is saved before the reloads start, and the previous value is kept for
        // rollback.
        appPref.saveValue("LANGUAGE", language)

        val sources = listOf(
            prayersUseCase.getCurrent(),
            planUseCase.getPlans().ignoreElement(),
            bibleUseCase.clearSuggestions(),
            liturgyUseCase.getSettings()
        )
        // mergeArray runs the four sources together and errors as soon as any one fails, so a
        // partial reload counts as failure. loadData turns true on subscribe and false on either
        // completion or error.
        val completable = Completable.mergeArray(*sources.toTypedArray())
            .observeOn(scheduler)
            .doOnSubscribe { loadData.postValue(true) }
            .doOnTerminate { loadData.postValue(false) }

        // subscribeCompletable takes the error handler first and the completion handler second,
        // the reverse of subscribe, so this first lambda is the failure path.
        completable.subscribeCompletable(
            {
                crashLogs.log(it)
                // Reloading failed: restore the previously saved language
                appPref.saveValue("LANGUAGE", previousLocale)
                _localeResult.postValue(SingleEvent(LocaleResult.LocaleFailure))
            },
            {
                // The locale is looked up and reported only after all four sources have completed.
                val locale = SupportedLocales.findLocale(language)
                _localeResult.postValue(SingleEvent(LocaleResult.LocaleSuccess(locale)))
            }
        ).addTo(compositeDisposable)
    }

    fun disableAlarm() {
        // Unlike toggleAlarm, this writes the liturgy key, not the alerts key. The AlarmSetEvent
        // it posts still triggers the menu rebuild in init, whatever its false flag.
        appPref.saveValue(PrefKeys.liturgyKey(), false)
        rxBus.post(AlarmSetEvent(false))
    }

    fun loadReminder() {
        // Re-posts whatever the store holds. resetReminder and the avatar handler rely on this to
        // publish changes.
        val reminder = storeUseCase.getReminder()
        _reminder.postValue(SingleEvent(reminder))
    }

    fun loadDate() {
        // The raw timestamp is formatted here, so observers of dateText and title() receive text
        // only.
        val date = myChallengesDataUseCase.getTimestamp()
        val dateText = DateFormatter.format(date)
        _dateText.postValue(SingleEvent(dateText))
    }

    fun showProgress() {
        _progressVisible.postValue(SingleEvent(true))
    }

    fun openDialog() {
        _dialogAction.postValue(SingleEvent(DialogState.Open))
    }

    fun closeDialog() {
        _dialogAction.postValue(SingleEvent(DialogState.Close))
    }

    fun retryDialog() {
        _dialogAction.postValue(SingleEvent(DialogState.Retry))
    }

    // What the profile tab observes and calls, under its names.
    val loadData = MutableLiveData<Boolean>()

    /**
     * These two streams have no public property; only the functions below expose them.
     */
    private val _slideMenu = MutableLiveData<SingleEvent<Boolean>>()
    private val _navigationEvent = MutableLiveData<SingleEvent<NavigationEvent>>()

    /**
     * Each of these returns the same LiveData instance as a property above, so observing either
     * name gets the same events. title() carries the date text and appMenu() the liturgy menu.
     */
    fun slideMenuEvent(): LiveData<SingleEvent<Boolean>> = _slideMenu
    fun navigationEvent(): LiveData<SingleEvent<NavigationEvent>> = _navigationEvent
    fun title(): LiveData<SingleEvent<String>> = dateText
    fun reminderType(): LiveData<SingleEvent<ReminderType>> = reminder
    fun appMenu(): LiveData<SingleEvent<MenuState>> = liturgyMenu
    fun languageMenu(): LiveData<SingleEvent<MenuState>> = languageMenu
    fun subscriptionMenu(): LiveData<SingleEvent<MenuState>> = subscriptionMenu
    fun menuAction(): LiveData<SingleEvent<LanguageState>> = languageAction
    fun liturgyNotificationEvent(): LiveData<SingleEvent<LanguageState>> = toggleState
    fun localeResult(): LiveData<SingleEvent<LocaleResult>> = localeResult

    fun loadUser() = loadDate()
    fun loadUserImage() = loadReminder()
    /**
     * Passes no argument, so the liturgy menu always comes out as MenuState.Items.
     */
    fun loadMenu() = loadLiturgyMenu()
    fun onMenuItemClick(menuItem: MenuItem) = onMenuItemSelected(menuItem)
    fun handleLoading() = showProgress()
    fun disableLiturgyNotifications() = disableAlarm()

    /** The settings button: opens or closes the slide-in menu. */
    fun toggleSlideMenu() {
        // It always posts true, so the screen decides whether that means opening or closing.
        _slideMenu.postValue(SingleEvent(true))
    }

    /** A row of the slide-in menu that opens another screen. */
    fun navigate(event: NavigationEvent) {
        _navigationEvent.postValue(SingleEvent(event))
    }

    /**
     * Passes both handlers straight to subscribe. Without the error handler, a bus error would go
     * to RxJava's global error handler instead of crashLogs.
     */
    private fun <T> Observable<T>.subscribeObservable(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
        subscribe(onNext, onError)

    private fun Completable.subscribeCompletable(onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
        subscribe(onComplete, onError)
}
