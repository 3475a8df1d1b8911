/*
 * Turns the sync use case's liturgy streams into single screen states. Each lookup takes the first
 * emission, maps a Success to Show and anything else to Empty, and subscribes on the given
 * scheduler. The saint, reminder and settings calls all build on today's lookup.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The day's liturgy for the screens, through SyncService; work is subscribed on the given scheduler.
 */
class TrampolineService(
    private val syncUseCase: SyncUseCase,
    private val scheduler: Scheduler
) : LiturgyUseCase {

    /**
     * The key is formatted in Locale.US so its digits stay ASCII on any device locale.
     * firstOrError takes only the first result and fails if the stream ends with none.
     */
    override fun getLiturgy(): Single<ScreenState> =
        syncUseCase.getLiturgy(dateKey(Calendar.getInstance().time))
            .firstOrError()
            .map { it.toScreenState() }
            .subscribeOn(scheduler)

    override fun getLiturgyByDate(liturgyName: String, date: Date): Single<ScreenState> =
        syncUseCase.getLiturgyForDate(liturgyName, date)
            .firstOrError()
            .map { it.toScreenState() }
            .subscribeOn(scheduler)

    override fun getSaints(): Single<Saint> =
        getLiturgy().map { (it as ScreenState.Show).liturgy.saint }

    // Drops the stored days and loads today's again (after a language change).
    override fun getSettings(): Completable =
        syncUseCase.observeAll()
            .andThen(getLiturgy().ignoreElement())
            .subscribeOn(scheduler)

    override fun getRemember(): Single<RememberState> =
        getLiturgy().map { state ->
            val card = (state as? ScreenState.Show)?.liturgy?.prayer
            // A card with an empty description counts as no reminder, the same as no liturgy.
            if (card != null && card.description.isNotEmpty()) RememberState.Show(card) else RememberState.Empty
        }

    private fun LiturgyResult.toScreenState(): ScreenState =
        if (this is LiturgyResult.Success) ScreenState.Show(liturgy) else ScreenState.Empty

    private fun dateKey(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
}
