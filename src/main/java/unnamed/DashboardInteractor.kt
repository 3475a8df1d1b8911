/*
 * Builds dashboard suggestions. It first loads the liturgy on the given scheduler. For a shown
 * liturgy it then queries prayers, novenas and plans by the liturgy's suggestion fields and keeps
 * at most one item from each category. An empty liturgy state yields Challenge.Empty without any
 * query.
 */
package unnamed

import com.drasavel.plans.entity.Plan
import com.teltenix.novena.entity.Novena
import io.reactivex.Single

class DashboardInteractor(
    private val liturgyUseCase: LiturgyUseCase,
    private val prayerRepository: PrayersStore,
    private val novenaRepository: NovenaDao,
    private val planRepository: PlanStore,
    private val scheduler: Scheduler
) : SuggestionsProvider {

    private fun loadDashboard(screenState: ScreenState): Single<Challenge> {
        return when (screenState) {
            is ScreenState.Show -> {
                val liturgy = screenState.liturgy
                // zip emits only after all three queries succeed, and an error from any of them
                // fails the whole result.
                Single.zip(
                    prayerRepository.getPrayersByName(liturgy.suggestionPrayer),
                    novenaRepository.search(liturgy.suggestionNovena),
                    planRepository.fetchPlansByCategory(liturgy.suggestionPlan)
                ) { prayers, novenas, plans -> combineDashboardItems(prayers, novenas, plans) }
            }
            ScreenState.Empty -> Single.just(Challenge.Empty)
        }
    }

    companion object {
        private fun combineDashboardItems(
            prayers: List<Prayer>,
            novenas: List<Novena>,
            plans: List<Plan>,
        ): Challenge {
            // Items keep the order prayer, novena, plan, and a category whose list was empty adds
            // null, which is then dropped.
            val dashboardItems: List<ListItem> = listOf(
                prayers.takeOrRandom(),
                novenas.takeOrRandom(),
                plans.takeOrRandom()
            ).filterNotNull()
            // Show only when at least one category supplied an item, so three empty lists give
            // Empty.
            return when {
                dashboardItems.isNotEmpty() -> Challenge.Show(dashboardItems)
                else -> Challenge.Empty
            }
        }

        private fun <T> List<T>.takeOrRandom(): T? {
            // An empty list gives null and a one-element list gives its only element.
            return if (isEmpty()) null else if (size == 1) single() else get((0 until size - 1).random())
        }
    }

    override fun provide(): Single<Challenge> {
        return liturgyUseCase.getLiturgy()
            .subscribeOn(scheduler)
            .flatMap(::loadDashboard)
    }
}
