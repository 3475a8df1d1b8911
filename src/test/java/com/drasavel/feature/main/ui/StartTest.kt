/*
 * Follows the launcher into the main screen and across its bottom tabs, then checks that the
 * animated title restarts cleanly. The first test runs Splash for ten seconds of looper time and
 * takes the activity Splash started. It builds that activity, selects each tab in turn and checks
 * which fragment the container fragment shows. The plans tab is unwrapped to its navigation child
 * by shownTab.
 */
package com.drasavel.feature.main.ui

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.drasavel.R
import com.drasavel.feature.splash.SplashActivity
import com.drasavel.liturgy.ui.LiturgyFragment
import com.drasavel.plans.ui.plans.PlansFragment
import com.drasavel.prayers.ui.pray.CardPrayerFragment
import com.drasavel.user.ui.UserFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import localservices.LocalServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The launcher intent: Splash saves the device language, types the title, then opens the main screen. */
    @Test
    fun theLauncherOpensTheMainScreenOnTheTodayTab() {
        LocalServices.seed()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The manifest's launcher entry must be Splash, or the rest of the flow starts from the
        // wrong screen.
        assertEquals(SplashActivity::class.java.name, launcher.component!!.className)

        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        // Ten seconds of looper time let Splash's delayed steps run before its next start is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        // Under the default test locale, the saved device language is "en".
        assertEquals("en", AppPreferences(app).getString("LANGUAGE", ""))
        val main: Intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)

        val activity = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The Today tab's fragment is shown first, before any tab is selected.
        assertTrue(shownTab(activity) is LiturgyFragment)

        val navigation = activity.findViewById<BottomNavigationView>(R.id.main_navigation)
        val tabs = mapOf(R.id.tab_pray to CardPrayerFragment::class.java, R.id.tab_user to UserFragment::class.java,
            R.id.tab_plan to PlansFragment::class.java)
        for ((tab, screen) in tabs) {
            // isShown checks the whole parent chain, so a tab hidden by its menu or by the bar
            // fails here.
            assertTrue(navigation.findViewById<android.view.View>(tab).isShown)
            // Setting selectedItemId goes through the same selection listener as a tap, and idling
            // lets the fragment transaction run.
            navigation.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.isInstance(shownTab(activity)))
        }
    }

    private fun shownTab(activity: MainActivity): Fragment? {
        // The cast fails if main_container holds anything other than a ContainerFragment.
        val container = activity.supportFragmentManager.findFragmentById(R.id.main_container) as ContainerFragment
        var shown = container.childFragmentManager.findFragmentById(R.id.container)
        // The plans tab is a navigation host: its screen is its primary child.
        shown?.childFragmentManager?.primaryNavigationFragment?.let { shown = it }
        return shown
    }

    @Test
    fun typingTheTitleAgainWhileItIsTypedRestartsItAndFinishesOnce() {
        val title = com.teltenix.sanctustextview.SanctusTextView(RuntimeEnvironment.getApplication())
        var finished = 0
        // The second call comes before the first one finishes typing, so the first typing and its
        // callback must be dropped.
        title.animateText("ab") { finished++ }
        title.animateText("ab") { finished++ }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("ab", title.text.toString())
        // Exactly one completion is counted: the one of the restarted typing.
        assertEquals(1, finished)
    }
}
