package unnamed

import com.example.bible.database.BibleDataBase
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * BibleDao, BibleRemoteDataSource and RemoteSource are singletons, while each Router lookup builds a
 * new BibleRepositoryImpl on the trampoline scheduler.
 */
val ModuleConfigurator: Module.() -> Unit = {
    single<BibleDao>(createdAtStart = false, override = false) { BibleDataBase.createDao(androidContext()) }
    single<BibleRemoteDataSource>(createdAtStart = false, override = false) { BibleSourceImpl(get(), get()) }
    single<RemoteSource>(createdAtStart = false, override = false) { BibleRepository(get(), get(), get()) }
    factory<Router>(override = false) { BibleRepositoryImpl(get(), Schedulers.trampoline()) }
}
