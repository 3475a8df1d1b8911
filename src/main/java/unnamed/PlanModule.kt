package unnamed

import com.drasavel.plans.database.PlanDataBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The plan feature's bindings: Plans.db, the plan data source, validator and repository, the plan
 * screens' view models and the plan reminder notifier.
 */
object PlanModule {
    val appModule = module {
        // The DAO, data source and validator are shared; each lookup of the rest builds a new one.
        single<PlanDao> { PlanDataBase.createPlanDao(androidContext()) }
        single<PlanDataSource> { PlanDataSourceImpl(get(), get(), get()) }
        single<PlanStore> { PlanStoreImpl(get(), get(), get(), get()) }
        // Repository work subscribes on Schedulers.computation(), while the view models observe on
        // the main thread.
        factory<PlanRepository> { PlanRepositoryImpl(get(), get(), Schedulers.computation()) }

        viewModel { PlanViewModel(get(), AndroidSchedulers.mainThread(), get(), get()) }
        viewModel { PlanProgressViewModel(get(), AndroidSchedulers.mainThread(), get()) }
        viewModel { PlanDetailViewModel(get(), AndroidSchedulers.mainThread(), get()) }
        viewModel { DayFeedbackViewModel(androidContext()) }
        viewModel { PlanStartStepViewModel(androidContext()) }
        viewModel { ReadingViewModel(get(), AndroidSchedulers.mainThread(), get()) }
        viewModel { PlanAlarmViewModel(get(), androidContext(), get()) }
        // Each lookup builds a new notifier, which shares the injected NotificationManager and
        // channels.
        factory<Listener> { PlanReminderNotifier(androidContext(), get(), get()) }
        // The plan flow's activity-scoped view model; the repository is its Display.
        viewModel { PlanListViewModel(androidContext(), AndroidSchedulers.mainThread(), get(), get(), get()) }
        // The explicit PlanRepository type fixes which binding fills the second constructor slot.
        viewModel { PlansViewModel(get(), get<PlanRepository>(), AndroidSchedulers.mainThread(), get(), get(), get()) }
    }
}
