/*
 * Syncs tercos and then loads the one for today's weekday, both on the given scheduler. A success
 * result maps to Show with its terco, and any other result maps to Hide. Saving goes straight to
 * the repository.
 */
package unnamed

import com.teltenix.chaplet.entity.Terco
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Calendar

class TercoUpdateInteractor(
    private val tercosRepository: TercoRepository,
    private val scheduler: Scheduler
) : TercoStateSource {

    override fun observeState(): Single<TercoState> {
        // The weekday, 1 for Sunday through 7 for Saturday, is read when observeState is called,
        // not when the Single is subscribed.
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // andThen starts the lookup only after the sync completes, and a sync error skips the
        // lookup and fails the Single.
        return tercosRepository.syncTercos()
            .andThen(tercosRepository.getTercoItem(dayOfWeek))
            .subscribeOn(scheduler)
            .map(::mapForceUpdateResult)
    }

    override fun toState(terco: Terco): Completable {
        return tercosRepository.saveTerco(terco)
            .subscribeOn(scheduler)
    }

    companion object {
        private fun mapForceUpdateResult(result: TercoResult): TercoState {
            return when (result) {
                is TercoResult.Success -> TercoState.Show(result.terco)
                else -> TercoState.Hide
            }
        }
    }
}
