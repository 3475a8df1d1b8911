/*
 * Gathers prayers, novenas and chaplets from three repositories, for a search screen and for a
 * feed of in-progress novenas. Every stream is subscribed on the injected scheduler, and the
 * private mappers turn raw entities into list items using the context.
 */
package unnamed

import android.content.Context
import com.teltenix.chaplet.entity.Terco
import com.teltenix.novena.entity.Novena
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.functions.Function3

class NovenaPrayerInteractor(
  private val prayerRepository: PrayersStore,
  private val novenaRepository: NovenaDao,
  private val tercosRepository: TercoRepository,
  private val context: Context,
  private val scheduler: Scheduler
) : ViewModelSource {

  /**
   * Runs the three syncs in parallel; the result completes once all of them complete and fails as
   * soon as any one fails.
   */
  override fun getCurrent(): Completable {
    return Completable.mergeArray(
      prayerRepository.syncPrayers(),
      tercosRepository.sync(),
      novenaRepository.getAll()
    ).subscribeOn(scheduler)
  }

  override fun observeItems(): Observable<SearchResultState> {
    // zip emits only after each source has emitted, and each source falls back to an empty list on
    // error, so one failing repository yields an empty section rather than an Error state.
    return Observable.zip(
      prayerRepository.fetchPrayers().toObservable()
        .map<List<PrayerSearch>> { items -> mapPrayers(items) }
        .onErrorReturnItem(
          ArrayList()
        ),
      novenaRepository.getFavorites().toObservable()
        .map<List<Chaplet>> { items -> mapNovenas(items) }
        .onErrorReturnItem(
          ArrayList()
        ),
      tercosRepository.tercos.toObservable()
        .map<List<TercoItem>> { items -> mapChaplets(items) }
        .onErrorReturnItem(
          ArrayList()
        ),
      Function3<List<PrayerSearch>, List<Chaplet>, List<TercoItem>, SearchResultState> { prayers, novenas, chaplets ->
        combine(
          prayers, novenas, chaplets
        )
      })
      .subscribeOn(scheduler)
      .onErrorReturn { error -> mapError(error) }
  }

  override fun observeFeed(): Observable<ArrayList<ListItem>> {
    return novenaRepository.getFavorites().toObservable()
      .subscribeOn(scheduler)
      .map { items -> filterInProgressNovenas(items) }
  }

  private fun toResult(
    prayers: List<PrayerSearch>,
    novenas: List<Chaplet>,
    chaplets: List<TercoItem>
  ): SearchResultState {
    return SearchResultState.Success(prayers, novenas, chaplets)
  }

  private fun mapPrayers(items: List<*>): List<PrayerSearch> {
    return PrayerItemFactory.createPrayerItems(items as List<Prayer>, context)
  }

  private fun mapNovenas(items: List<*>): List<Chaplet> {
    return PrayerItemFactory.createNovenaItems(items as List<Novena>, context)
  }

  private fun mapChaplets(items: List<*>): List<TercoItem> {
    return PrayerItemFactory.createTercoItems(items as List<Terco>, context)
  }

  private fun combine(
    prayers: List<PrayerSearch>,
    novenas: List<Chaplet>,
    chaplets: List<TercoItem>
  ): SearchResultState {
    return toResult(prayers, novenas, chaplets)
  }

  companion object {
    /**
     * The throwable is ignored, so every failure maps to the same Error state.
     */
    private fun mapError(throwable: Throwable): SearchResultState {
      return SearchResultState.Error
    }

    private fun filterInProgressNovenas(novenas: List<Novena>): ArrayList<ListItem> {
      val singleNovenas = ArrayList<ListItem>()
      // Keeps novenas with between 1 and 8 days done: a novena with 0 done is excluded, one with 3
      // done is kept, and one with 9 done is excluded.
      val filteredNovenas = novenas
        .filter { novena: Novena -> novena.days.count { day -> day.done } in 1..8 }

      // Copies the kept novenas into an ArrayList of ListItem, the type that observeFeed emits.
      singleNovenas.addAll(ArrayList(filteredNovenas))
      return singleNovenas
    }

  }
}
