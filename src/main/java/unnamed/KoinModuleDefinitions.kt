package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// Registers the liturgy's singletons, factories and view models in the given module.
object KoinModuleDefinitions : (Module) -> Unit {
    /**
     * Registration order does not decide resolution: each definition looks up its dependencies
     * only when it is first created.
     */
    override fun invoke(module: Module) {
        // Single, so the database source is created once and shared by every bean that asks for it.
        module.single(definition = DatabaseDefinition)

        // Also single, so every DaoImpl resolution hands back the same instance over the same
        // shared database source.
        module.single(definition = DaoDefinition)

        // Factory: each lookup builds a new SyncService, so no sync state carries over between
        // callers.
        module.factory(definition = SyncUseCaseDefinition)

        // LiturgyUseCase is built by TrampolineServiceDefinition, so it depends on SyncUseCase and
        // each lookup makes a fresh one.
        module.factory(definition = TrampolineServiceDefinition)

        module.factory(definition = ConfigProviderDefinition)

        // Factory: each lookup returns a new repository over the shared preferences.
        module.factory(definition = RepositoryDefinition)

        // Single, so one notification service is shared.
        module.single(definition = NotificationServiceDefinition)

        module.viewModel(definition = MainViewModelDefinition)
        module.viewModel(definition = EmptyViewModelDefinition)
        module.viewModel(definition = ScheduledViewModelDefinition)
        module.viewModel(definition = SchedulerViewModelDefinition)
        module.viewModel(definition = ThreadedViewModelDefinition)
        module.viewModel { ReflexionViewModel(androidContext(), get()) }
        module.viewModel { DailyReminderViewModel(get(), androidContext(), get(), get()) }

        // The Today feed: suggestions matched to the day's liturgy, the prayer of the day, and the
        // feed's view model (results observed on the main thread).
        module.factory<SuggestionsProvider> { DashboardInteractor(get(), get(), get(), get(), Schedulers.trampoline()) }
        module.factory<PrayerAction> { PrayerOfTheDay(get()) }
        module.viewModel {
            DailyContentViewModel(
                get(), AndroidSchedulers.mainThread(), get(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), androidContext(), get()
            )
        }
    }
}
