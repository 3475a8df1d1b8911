/*
 * Checks the profile tab of the main screen: the language menu, the settings menu's link to the
 * journey, and what a failing language change leaves behind. Each test starts from seeded local
 * services with English stored under "LANGUAGE". A stored Spanish liturgy file is copied under
 * today's name, so switching to Spanish finds content for the current day. profile() opens
 * MainActivity on the user tab, and idle() follows each tap because part of the work that follows
 * runs off the main thread.
 */
package com.drasavel.user.ui

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.drasavel.R
import com.drasavel.feature.main.ui.MainActivity
import com.drasavel.koin
import com.drasavel.user.ui.journey.UserJourneyActivity
import com.drasavel.widgets.MenuWithItemsView
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import localservices.LocalServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppPreferences
import unnamed.Router
import unnamed.UserViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * AppPreferences over the same application, used both to set the starting language and to read
     * the result.
     */
    private val prefs = AppPreferences(app)

    @Before
    fun seed() {
        LocalServices.seed()
        prefs.saveValue("LANGUAGE", "en")
        // The Spanish liturgy of today, which the language change loads
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // The true argument overwrites any file already there, so reruns on the same day start
        // alike.
        File(LocalServices.storeFolder, "liturgy-es/2025-06-01.json").copyTo(File(LocalServices.storeFolder, "liturgy-es/$today.json"), true)
    }

    @After
    fun tearDown() {
        // Stops Koin so the next test's application can start it again.
        stopKoin()
    }

    private fun profile(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting the selected item switches the bottom navigation to the profile without a tap.
        main.findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = R.id.tab_user
        idle()
        return main
    }

    /**
     * Twenty rounds of draining the main looper with a 20 ms pause each take at least 400 ms in
     * all. This gives background work time to post its results back to the main thread.
     */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }

    /** Picks Spanish in the language menu and confirms. */
    private fun chooseSpanish(main: MainActivity) {
        val languages = main.findViewById<MenuWithItemsView>(R.id.language_menu_view).listViews
        // The menu lists the languages in this order, so index 2 below is Spanish.
        assertEquals(listOf("english", "português", "español"), languages.map { it.text.toString() })
        languages[2].performClick()
        idle()
        // The change asks for confirmation first, and the positive button must be on screen before
        // it is pressed.
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isShown)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun aNewLanguageIsKeptWhenItsContentLoads() {
        chooseSpanish(profile())

        // The confirmed change leaves "es" stored, with the Spanish content copied in seed()
        // available for today.
        assertEquals("es", prefs.getString("LANGUAGE"))
    }

    @Test
    fun theMenuOpensTheJourney() {
        val main = profile()
        assertTrue(main.findViewById<android.view.View>(R.id.btnSettings).isShown)
        main.findViewById<android.view.View>(R.id.btnSettings).performClick()
        idle()
        // menuJourney belongs to the menu opened by btnSettings, so it exists only after that
        // click and an idle.
        main.findViewById<android.view.View>(R.id.menuJourney).performClick()
        idle()

        assertEquals(UserJourneyActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aLanguageChangeThatFailsKeepsTheLanguageAndEndsTheProgress() {
        val failing = object : Router {
            // suggest never emits and clearSuggestions fails at once, so any step of the change
            // that waits on clearSuggestions receives an error.
            override fun suggest(query: String): Single<CharSequence> = Single.never()
            override fun clearSuggestions(): Completable = Completable.error(IllegalStateException("offline"))
        }
        // Every dependency except the failing Router comes from Koin. Results are observed on the
        // main thread, so idle() delivers them.
        val model = UserViewModel(koin(), AndroidSchedulers.mainThread(), koin(), koin(), failing, koin(), koin(), koin(), koin(), app, koin())
        model.changeLanguage("es")
        idle()
        // The stored language is still English, and loadData false shows the progress has ended.
        assertEquals("en", prefs.getString("LANGUAGE"))
        assertEquals(false, model.loadData.value)
    }
}
