package unnamed

import io.reactivex.Single
import java.util.Calendar
import java.util.Date
import java.util.UUID
import org.koin.java.KoinJavaComponent

/**
 * Loads reflexions as one flat list mixing MonthYear headers and Reflexion items.
 */
class ReflexionPresenter(private val source: SongRepository) : BasePresenter<ReflexionView>() {
    private val calendar = Calendar.getInstance()

    fun loadReflexions() {
        disposables {
            source.getReflexions()
                .toObservable()
                .flatMapIterable { it }
                .sorted { reflex1, reflex2 -> reflex1.date.compareTo(reflex2.date) }
                // Date.getYear() counts from 1900
                .groupBy { reflex -> MonthYear(reflex.date.month, reflex.date.year.plus(1900)) }
                // each month header is followed by the reflexions of that month
                .flatMap { group -> Observable.concatArray(Observable.just(group.key!!), group) }
                .toList()
                .subscribeOn(SchedulerProvider.singleScheduler())
                .doOnSubscribe { onLoadStarted() }
                .doFinally { onLoadFinished() }
                .subscribe({ reflexions -> onReflexionsLoaded(reflexions) }) { onLoadFailed(it) }
        }
    }

    /**
     * An empty result shows the empty view instead of the list.
     */
    private fun onReflexionsLoaded(reflexions: List<Any>) {
        if (reflexions.isEmpty()) {
            view { showEmpty() }
        } else {
            scrollToToday(reflexions)
        }
    }

    private fun onLoadStarted() {
        view { showLoading() }
    }

    private fun onLoadFailed(it: Throwable) {
        view { showError(it) }
    }

    private fun onLoadFinished() {
        view { hideLoading() }
    }

    // scroll to today's calendar date
    private fun scrollToToday(reflexions: List<Any>) {
        // indexOfFirst returns -1 when no reflexion matches today.
        val scrollPosition = reflexions.indexOfFirst { reflex -> reflex is Reflexion &&
                // day
                DateFormatter.formatDay(reflex.date).toInt() == calendar.get(Calendar.DAY_OF_MONTH) &&
                // month (Calendar months start at 0)
                DateFormatter.formatMonth(reflex.date).toInt() == calendar.get(Calendar.MONTH) + 1 &&
                // year
                DateFormatter.formatYear(reflex.date).toInt() == calendar.get(Calendar.YEAR)
        }
        // A match at index 0 is treated like no match; both scroll to the last item, and an empty
        // list would give -1.
        showReflexions(reflexions, if (scrollPosition > 0) scrollPosition else reflexions.size - 1)
    }

    private fun showReflexions(reflexions: List<Any>, scrollPosition: Int) {
        view { showReflexions(reflexions, scrollPosition) }
    }

    /**
     * The position must still point at the reflexion in the view's list when deletion completes.
     */
    fun deleteReflexion(reflexion: Reflexion, position: Int) {
        disposables {
            source.removeReflexion(reflexion)
                .subscribeOn(SchedulerProvider.completableScheduler())
                .doOnSubscribe { onDeleteStarted() }
                .doOnComplete { onDeleteFinished() }
                .subscribe({ onDeleteSucceeded(position) }) { onDeleteFailed(it) }
        }
    }

    private fun onDeleteSucceeded(position: Int) {
        view { removeReflexion(position) }
    }

    private fun onDeleteFailed(it: Throwable) {
        view { showError(it) }
    }

    private fun onDeleteStarted() {
        view { showLoading() }
    }

    /**
     * Runs only on completion; on failure the loading indicator is left to showError.
     */
    private fun onDeleteFinished() {
        view { hideLoading() }
    }

    private fun showEmpty() {
        view { showEmptyState() }
    }

    // shows the empty view when the list holds no reflexion
    fun showEmptyIfNoReflexions(items: List<Any>) {
        // Month headers alone count as empty, so a list holding only MonthYear items shows the
        // empty view.
        items.takeIf { it.any { item -> item is Reflexion } } ?: showEmpty()
    }
    // The editor screen, attached apart from the list view: both screens share this presenter.
    private var listener: ProgressListener? = null

    fun attach(listener: ProgressListener) {
        this.listener = listener
    }

    fun detach() {
        listener = null
    }

    private fun listener(action: ProgressListener.() -> Unit) {
        onMain { listener?.action() }
    }

    /**
     * Shows the date of the reflexion being edited, or of today for a new one, and fills the editor.
     */
    fun setup(reflexion: Reflexion?, date: Date) {
        listener { onMessage(DateFormatter.format(reflexion?.date ?: date)) }
        reflexion?.let { listener { onEvent(it) } }
    }

    /**
     * Stores a new reflexion on the day's readings, or the edited text of the given one, then scores
     * the reflexions challenge.
     */
    fun save(reflexion: Reflexion?, description: String, date: Date) {
        val reflex = reflexion?.copy(reflexion = description)
            ?: Reflexion(UUID.randomUUID().toString(), date, firstText(), secondText(), psalmText(),
                gospelText(), gospelText(), description)
        disposables {
            source.saveReflexion(reflex)
                .andThen(challengeEvents())
                .subscribeOn(SchedulerProvider.completableScheduler())
                .doOnSubscribe { listener { onComplete() } }
                .doOnEvent { _, _ -> listener { hideProgress() } }
                .subscribe({ event ->
                    listener {
                        onEvent(reflex)
                        if (event is GameEvent.LevelUp) onAction(event) else onSuccess()
                    }
                }) { listener { onFailure(it) } }
        }
    }

    // Koin builds this presenter with the repository alone; the Session scores the challenge.
    private val session: Session by lazy { KoinJavaComponent.get(Session::class.java) }

    private fun challengeEvents(): Single<GameEvent> = session.reflexionSaved()

    /** A second reading is read on days with four readings. */
    fun hasSecond(): Boolean = source.getReadCount() > 3

    fun firstText(): String = source.getFirstRead()

    fun psalmText(): String = source.getSecondRead()

    fun secondText(): String = source.getThirdRead()

    fun gospelText(): String = source.getLastRead()
}
