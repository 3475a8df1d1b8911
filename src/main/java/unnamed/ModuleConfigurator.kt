package unnamed

import com.example.bible.database.BibleDataBase
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * BibleDao, BibleSource and BibleDataSource are singletons, while each Router lookup builds a
 * new BibleRepositoryImpl on the trampoline scheduler.
 */
val ModuleConfigurator: Module.() -> Unit = {
    single<BibleDao>(createdAtStart = false, override = false) { BibleDataBase.createDao(androidContext()) }
    single<BibleSource>(createdAtStart = false, override = false) { BibleSourceImpl(get(), get()) }
    single<BibleDataSource>(createdAtStart = false, override = false) { BibleRepository(get(), get(), get()) }
    factory<Router>(override = false) { BibleRepositoryImpl(get(), Schedulers.trampoline()) }
}
