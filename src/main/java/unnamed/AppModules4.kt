package unnamed

val appModule = module {

    // Singletons
    single { NotificationChannels(androidContext(), get()) }

    viewModel { SongStatusViewModel() }

    single<SubscriptionRepository> { FirestoreSubscriptionSource(get()) }

    single<SubscriptionUseCase> {
        // Trampoline runs the use case's work on the calling thread, in queue order.
        SubscriptionStatusImpl(get(), Schedulers.trampoline(), get())
    }

    viewModel {
        SubscriptionViewModel(androidContext(), AndroidSchedulers.mainThread(), get(), get())
    }

    viewModel { ThemeViewModel(get(), get()) }

    factory<SetLanguageUseCase> { LanguagePreference(get()) }
    // Subscription
    factory<AdsUseCase> {
        SubscriptionStatusProvider(get())
    }
    // A factory, so every injection calls RemoteConfig.create() again.
    factory<RemoteConfig> {
        RemoteConfig.getInstance()
    }
    // Singleton
    single<RxBus> { RxBus() }

    // Remote Config
    factory<StateSource> { ForceUpdateConfig(get()) }

    //Fetch
    single<Fetch> {
        // At most three downloads run at the same time; one Fetch instance is shared app-wide.
        FetchConfig.Builder(androidContext())
                .setDownloadConcurrentLimit(3)
                .build()
                .run {
                    Fetch.getInstance(this)
                }
    }

    factory<Subscribable> {
        AppStatusChecker(get())
    }

    // The builder is a single, so its settings are kept between permission requests.
    single<TedPermission.Builder> { TedPermission.create(androidContext()) }

    factory<MediaPlayerController> { MediaPlayerController(get(), get(), get()) }

    factory<PermissionRequester> { PermissionRequester(get()) }

    factory<AlarmScheduler> { AlarmSchedulerImpl(androidContext(), get()) }
}
