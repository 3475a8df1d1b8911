/*
 * Wraps the novena DAO for callers, runs its calls on the injected scheduler and turns a name
 * search into a NovenaState.
 */
package unnamed

import com.teltenix.novena.entity.Novena
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

class NovenaStateStore(
    private val novenaRepository: NovenaDao,
    private val scheduler: Scheduler
) : NovenaRepository {

    override fun observeByName(name: String): Single<NovenaState> {
        return novenaRepository.search(name)
            .subscribeOn(scheduler)
            .map { list ->
                list.toReminderState()
            }
    }

    private fun List<Novena>.toReminderState(): NovenaState {
        // Only the first match is shown, and an empty result gives Empty.
        return when (val holder = firstOrNull()) {
            null -> NovenaState.Empty
            else -> NovenaState.Show(holder)
        }
    }

    /**
     * Passes the novena and day straight to the DAO's insert.
     */
    override fun getDay(novena: Novena, day: Int): Completable {
        return novenaRepository.insert(novena, day)
            .subscribeOn(scheduler)
    }
}
