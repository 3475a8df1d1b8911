package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Builds the module whose contents are registered by KoinModuleDefinitions.
 */
object LiturgyModule {
    val appModule = module(moduleDeclaration = KoinModuleDefinitions)

    // AppPreferences, which no other module binds; load it once, beside appModule.
    val sharedModule = module {
        single { AppPreferences(androidContext()) }
    }
}
