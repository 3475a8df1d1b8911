package unnamed

import com.teltenix.store.database.AvatarsDatabase

/**
 * Koin module for the avatars store
 */
object AppModule4 {
    val appModule = ModuleDsl.module {
        // single creates one database for the container. The factory entries build a new instance
        // on every request.
        single<AvatarsDataSource> { AvatarsDatabase.Companion2.create(AndroidScopeExt.androidContext(this)) }
        factory<AvatarsRepository> { AvatarsRepositoryImpl(get<AvatarsDataSource>()) }
        factory<StoreUseCase> {
            val api = get<StoreApi>()
            val repository = get<AvatarsRepository>()
            // The use case gets a trampoline scheduler, while the view model gets the main-thread
            // scheduler.
            val scheduler = TaskSchedulers.trampoline()
            val config = get<AppConfig>()
            StoreUseCaseImpl(api, repository, scheduler, config)
        }
        viewModel<StoreViewModel> {
            val useCase = get<StoreUseCase>()
            val scheduler = MainSchedulers.mainThread()
            val config = get<AppConfig>()
            val dispatcherProvider = get<DispatcherProvider>()
            StoreViewModel(useCase, scheduler, dispatcherProvider, config)
        }
    }
}
