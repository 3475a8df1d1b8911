package unnamed

import com.teltenix.store.database.AvatarsDatabase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module for the avatars store
 */
object StoreModule {
    /**
     * DayCounterStore, AppPreferences, RxBus and CrashLogger must be bound by other modules, or
     * resolution fails.
     */
    val appModule = module {
        // single creates one database for the container. The factory entries build a new instance
        // on every request.
        single<AvatarDao> { AvatarsDatabase.getAvatarDao(androidContext()) }
        // The repository wraps the one shared AvatarDao.
        factory<AvatarsRepository> { AvatarsRepositoryImpl(get<AvatarDao>()) }
        factory<StoreUseCase> {
            val repository = get<AvatarsRepository>()
            // The use case works on the io scheduler, as Room refuses the main thread, while the
            // view model gets the main-thread scheduler.
            val scheduler = Schedulers.io()
            StoreUseCaseImpl(repository, get<DayCounterStore>(), get<AppPreferences>(), get<RxBus>(), scheduler)
        }
        // Each view model gets a fresh use case and repository from the factories.
        viewModel<AvatarsViewModel> {
            val useCase = get<StoreUseCase>()
            val scheduler = AndroidSchedulers.mainThread()
            AvatarsViewModel(useCase, scheduler, get<CrashLogger>(), get<RxBus>())
        }
    }
}
