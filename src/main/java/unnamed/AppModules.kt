package unnamed

import com.drasavel.challenges.database.ChallengeDatabase

val appModule = module {
    single { ChallengeDatabase.getChallengeDao(androidContext()) }

    single<ListingRepository> { ChallengeRepository(get()) }

    single<PlanService> { PlanServiceImpl(get()) }

    // UseCases
    factory<ChallengeUseCase> {
        ChallengeUseCaseImpl(
            planService = get(),
            scheduler = Schedulers.trampoline(),
            prayerCounterStore = get(),
            rxBus = get())
    }

    // ViewModels
    viewModel {
        ChallengeViewModel(
            challengeUseCase = get(),
            scheduler = AndroidSchedulers.mainThread(),
            rxBus = get(),
            crashLogger = get()
        )
    }

    viewModel { ChallengesViewModel(
        prayerCounterStore = get(),
    )}
}
