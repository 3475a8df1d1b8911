/*
 * Declares the Koin dependency graph for the prayers features. The DAO, the data source and the
 * repository are singletons shared by every consumer, while use cases, interactors, the media
 * controller and the notification presenter are rebuilt on each injection. View models are bound
 * to their owning screen's lifecycle.
 */
package unnamed

import com.drasavel.prayers.database.source.PrayerDataBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object PrayersModule {
val appModule = module {
    single { PrayerDataBase.createPrayerDao(androidContext()) }
    // The cast sets the registered type, so requests for PrayerDataSource resolve to this
    // instance.
    single { PrayerDataSourceImpl(get()) as PrayerDataSource }
    single {
        PrayersRepository(
            fireStore = get(),
            prayersDataSource = get(),
            appPref = get(),
            remoteConfig = get()
        ) as PrayersStore
    }


    // The trampoline scheduler runs work on the calling thread, so these use cases do not switch
    // threads themselves.
    factory { PrayerRepositoryUseCase(get(), Schedulers.trampoline()) as PrayerUseCase}
    factory {
        NovenaPrayerInteractor(
            get(), get(), get(), get(), Schedulers.trampoline()
        ) as ViewModelSource
    }

    // The main-thread scheduler delivers results on the UI thread.
    viewModel {
        PrayerListViewModel(
            get(), get(),
            get(), androidContext(), AndroidSchedulers.mainThread(), get())
    }
    viewModel {
        PrayerViewModel(
            scheduler = AndroidSchedulers.mainThread(),
            prayerUseCase = get(),
            challengeUseCase = get(),
            crashLogs = get(),
            adsUseCase = get()
        )
    }
    // The prayer reader's and the player screen's audio; one per screen, as each plays its own sound.
    factory { MediaPlayerController(get(), get(), get()) }
    viewModel { SongStatusViewModel() }
    // Registered as TercoCallback, so only requests for that type receive this presenter.
    factory {
        NotificationPresenter(
            androidContext(), get(), get()
        ) as TercoCallback
    }

}
}
