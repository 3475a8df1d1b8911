package unnamed

import android.os.Looper
import com.drasavel.user.ui.tab.reflexion.infrastructure.AppDataBase
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf

/**
 * The beans of ModuleDefinitions (AppModule) that the profile jobs need, defined as it defines them, while the
 * Application cannot load AppModule yet (it waits for the main-screen classes). Overriding, so it stays harmless
 * once AppModule is loaded; drop it then.
 */
fun loadPendingDefinitions() = loadKoinModules(module(override = true) {
    factory<CrashLogger> { EmptyErrorHandler() }
    single { AppDataBase.getInstance(androidContext()) }
    single { FirebaseAnalyticsApp(FirebaseAnalytics.getInstance(androidContext())) }
    single<SongRepository> { ReflexionRepositoryImpl(get(), get(), get()) }
    single { ReflexionPresenter(get()) }
    single { Session(get(), get()) }
    viewModel { JourneyViewModel(get(), androidContext(), AndroidSchedulers.mainThread(), get()) }
})

/** Runs the main looper until [done] holds, for work that Rx runs on its io threads. */
fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}
