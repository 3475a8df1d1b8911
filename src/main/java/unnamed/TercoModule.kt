/*
 * Koin module for the terco feature. The DAO and both repository bindings are singletons, the view
 * models observe on the Android main thread, and the DAO and two view models take the Android
 * context.
 */
package unnamed

import com.teltenix.chaplet.database.source.TercoDataBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val tercoModule = module {

    single<TercoDao> { TercoDataBase.createDao(androidContext()) }
    single<TercoRepositoryContract> { TercoRepositoryImpl(get(), get(), get()) }
    single<TercoRepository> { DefaultTercoRepository(get(), get(), get(), get()) }
    // This is a factory, so each injection gets a new interactor, which runs on the trampoline
    // scheduler.
    factory<TercoStateSource> { TercoUpdateInteractor(get(), Schedulers.trampoline()) }

    viewModel { ChapletViewModel(get(), AndroidSchedulers.mainThread(), get()) }
    viewModel { TercoFinishedViewModel(androidContext()) }
    viewModel { TercoStartStepViewModel(androidContext()) }
    viewModel { TercoFlowViewModel(get(), AndroidSchedulers.mainThread(), get(), get()) }
}
