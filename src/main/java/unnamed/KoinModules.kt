/*
 * Declares the Koin graph: a database DAO feeds a plans repository, which, with preferences and an
 * event bus, builds the reminder repository.
 */
package unnamed

import com.drasavel.user.database.ActivitiesDataBase
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The Koin module.
 */
object KoinModules {
val appModule = module {

    single<ActivitiesDao> { ActivitiesDataBase.getActivityDao(androidContext()) }

    single<PlansRepository> { ActivityRepository(get<ActivitiesDao>()) }

    single<ReminderRepository> {
        ActivitiesRepository(
            get<PlansRepository>(),
            get<AppPreferences>(),
            get<RxBus>()
        )
    }

    // factory builds a new interactor on each request, and trampoline runs its work on the calling
    // thread.
    factory<ActivitiesUseCase> { ActivitiesInteractor(get<ReminderRepository>(), Schedulers.trampoline()) }
    factory<DayCounterStore> { PrefDayTracker(get<AppPreferences>()) }
}
}
