/*
 * Declares the app's Koin dependency graph in appModule. Single entries build one shared instance
 * on first resolution, factory entries build a new instance on each injection, and viewModel
 * entries go through Koin's ViewModel support. Each get() is resolved by type from other
 * registered entries, so every required type must be bound somewhere in the loaded modules.
 * Interfaces such as SubscriptionUseCase and AdsUseCase are bound to concrete classes here.
 */
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object CommonModule {
val appModule = module {

    // Preferences and sharing, resolved everywhere
    single { AppPreferences(androidContext()) }
    factory { ShareHelper() }

    // Singletons
    single { NotificationChannels(androidContext(), get()) }

    single<SubscriptionUseCase> {
        // The trampoline scheduler runs queued work on the calling thread in order.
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
    // A factory, so every injection calls FirebaseRemoteConfig.getInstance() again.
    factory<FirebaseRemoteConfig> {
        FirebaseRemoteConfig.getInstance()
    }
    // Singleton
    single<RxBus> { RxBus() }

    // Remote Config
    factory<StateSource> { ForceUpdateConfig(get()) }

    //Fetch
    single<Fetch> {
        // The download limit of three caps parallel downloads, and the entry is a single, so every
        // consumer shares one Fetch instance.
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

    // A single, so every consumer receives the same builder object and sees settings made on it by
    // others.
    single<TedPermission.Builder> { TedPermission.create(androidContext()) }

    factory<AlarmScheduler> { AlarmSchedulerImpl(androidContext(), get()) }
}
}
