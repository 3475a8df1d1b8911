/*
 * Initialises process-wide services when the app starts. AppStartup.install runs first, then
 * Calligraphy gets its default font attribute and Stetho is enabled with default settings. Koin is
 * started last, with the Android context and every feature module.
 */
package com.drasavel

import com.facebook.stetho.Stetho
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import uk.co.chrisjenx.calligraphy.CalligraphyConfig
import unnamed.AppModule
import unnamed.PlanModule
import unnamed.BibleModule
import unnamed.ChallengesModule
import unnamed.NovenaModule
import unnamed.PrayersModule
import unnamed.CommonModule
import unnamed.StoreModule
import unnamed.AppStartup
import unnamed.KoinModules
import unnamed.LiturgyModule
import unnamed.tercoModule
import unnamed.LocaleActivity

class EvangelhoDoDiaApplication : LocaleActivity() {
    override fun onCreate() {
        super.onCreate()

        AppStartup.install(this)

        CalligraphyConfig.initDefault(CalligraphyConfig.Builder()
                .setFontAttrId(R.attr.fontPath)
                .build())

        Stetho.initializeWithDefaults(this)

        startKoin {
            androidContext(this@EvangelhoDoDiaApplication)

            // The eleven modules are joined into one list in the order written; tercoModule is a
            // module value itself, not an appModule property of an object.
            modules(listOf(CommonModule.appModule)
                    .plus(listOf(AppModule.appModule))
                    .plus(listOf(PlanModule.appModule))
                    .plus(listOf(BibleModule.appModule))
                    .plus(listOf(LiturgyModule.appModule))
                    .plus(listOf(tercoModule))
                    .plus(listOf(NovenaModule.appModule))
                    .plus(listOf(PrayersModule.appModule))
                    .plus(listOf(ChallengesModule.appModule))
                    .plus(listOf(KoinModules.appModule))
                    .plus(listOf(StoreModule.appModule)))
        }
    }
}
