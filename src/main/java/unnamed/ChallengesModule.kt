/*
 * Declares the Koin module for challenges. It holds a DAO singleton built from the Android context
 * and two repository singletons that receive it through get(). It also defines a use case created
 * fresh on each injection and a view model. Every get() is resolved by type from the Koin modules
 * loaded together with this one.
 */
package unnamed

import com.drasavel.challenges.database.ChallengeDatabase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ChallengesModule {
val appModule = module {
    single { ChallengeDatabase.createChallengeDao(androidContext()) }

    single<ListingRepository> { ChallengeRepository(get()) }

    single<PlanService> { ChallengeStateRepository(get()) }

    // UseCases
    factory<ChallengeUseCase> {
        // The trampoline scheduler runs the use case's work on the subscribing thread instead of a
        // background pool.
        ChallengeStateManager(
            challengeRepository = get(),
            scheduler = Schedulers.trampoline(),
            myChallengesDataUseCaseImpl = get(),
            rxBus = get(),
            activities = get())
    }

    // ViewModels (ChallengeViewModel, which the flows use, is registered with them)
    viewModel { ChallengesViewModel(
        myChallengesDataUseCase = get(),
        challengeUseCase = get(),
        scheduler = AndroidSchedulers.mainThread(),
        crashLogs = get(),
    )}
}
}
