package unnamed

import com.teltenix.chaplet.database.source.TercoDataBase

val tercoModule = module {

    single<TercoDao> { TercoDataBase.getTercoDao(androidContext()) }
    single<TercoRepositoryContract> { TercoRepositoryImpl(get(), get(), get()) }
    single<TercoRepository> { DefaultTercoRepository(get(), get(), get(), get()) }
    // A factory, so each injection gets its own interactor; trampoline runs its work on the
    // calling thread.
    factory<TercoStateSource> { TercoUpdateInteractor(get(), Schedulers.trampoline()) }

    viewModel { EmptyViewModel() }
    viewModel { ChapletViewModel(get(), AndroidSchedulers.mainThread(), get()) }
    viewModel { TercoFinishedViewModel(androidContext()) }
    viewModel { StartStepViewModel(androidContext()) }
    viewModel { ChallengeViewModel(get(), AndroidSchedulers.mainThread(), get(), get()) }
}
