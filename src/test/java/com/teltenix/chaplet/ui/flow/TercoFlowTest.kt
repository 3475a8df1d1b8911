/*
 * Tests the rosary flow: praying today's rosary, leaving the start steps, and the reminder
 * notifications. setUp seeds local services and runs ChallengeUseCase.start(), as the main screen
 * does at start. todaysTerco and chaplets read the current rosary state and the chaplet challenge
 * from Koin services, and each casts to one expected subtype, so any other state fails the test
 * with a ClassCastException. Activities are driven on the main looper while idleUntil waits for
 * the navigation that follows each tap.
 */
package com.teltenix.chaplet.ui.flow

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import androidx.navigation.fragment.NavHostFragment
import com.drasavel.R
import com.drasavel.io
import com.drasavel.koin
import com.drasavel.prayers.reminders.TercoReminderReceiver
import com.teltenix.chaplet.entity.Terco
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
import org.robolectric.Shadows.shadowOf
import unnamed.idleUntil
import unnamed.ChallengeStatus
import unnamed.ChallengeUseCase
import unnamed.PlanService
import unnamed.TercoRepositoryContract
import unnamed.TercoState
import unnamed.TercoStateSource
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TercoFlowTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        LocalServices.seed()
        // the main screen seeds the challenges at start
        io(koin<ChallengeUseCase>().start().toSingleDefault(Unit))
    }


    @After
    fun tearDown() = stopKoin()


    private fun todaysTerco(): Terco {
        val state = io(koin<TercoStateSource>().observeState()) as TercoState.Show
        return state.terco
    }

    private fun chaplets() = io(koin<PlanService>().observePlan("CHAPLETS")) as ChallengeStatus.CurrentStatus

    @Test
    fun prayingTheRosaryOfTheDayCountsItOnceAndRaisesTheChallenge() {
        val terco = todaysTerco()
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // The rosary shown is assigned to today's day of the week, as either of its two days.
        assertTrue(terco.dayWeekOne == today || terco.dayWeekTwo == today)
        // The challenge level before praying, compared with the level afterwards.
        val before = chaplets()

        val activity = Robolectric.buildActivity(TercoFlowActivity::class.java,
            TercoFlowActivity.createIntent(app, terco)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Skipping the start steps leads to the screen with the finish button.
        activity.findViewById<android.view.View>(R.id.btnSkip).performClick()
        idleUntil(20_000) { activity.findViewById<android.view.View>(R.id.btnFinishDay) != null }
        activity.findViewById<android.view.View>(R.id.btnFinishDay).performClick()

        // The count comes from the stored rosary with the same name.
        fun count() = io(koin<TercoRepositoryContract>().getAllTercos()).first { it.name == terco.name }.quantityPrayers
        // the first rosary reaches the challenge's first level
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil(20_000) { host.navController.currentDestination!!.id == R.id.challenge_level_up_fragment }
        // One finished day counts the rosary exactly once and raises the chaplet challenge by one
        // level.
        assertEquals(1, count())
        assertEquals(before.level + 1, chaplets().level)
    }

    @Test
    fun aTapOnTheStartStepsAfterTheLastOneWhileTheyAreStillShownOnlyLeavesThem() {
        val activity = Robolectric.buildActivity(TercoFlowActivity::class.java,
            TercoFlowActivity.createIntent(app, todaysTerco())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // One step per start phrase, so steps + 1 taps reach one past the last.
        val steps = app.resources.getStringArray(R.array.chaplet_start_phrases).size
        // the last of these taps leaves the steps, which stay on screen until the navigation runs
        repeat(steps + 1) { activity.findViewById<android.view.View>(R.id.layoutNext).performClick() }
        idleUntil(20_000) { activity.findViewById<android.view.View>(R.id.btnFinishDay) != null }
    }

    @Test
    fun theReminderPostsANotificationThatOpensThatRosary() {
        val terco = todaysTerco()
        // The receiver is called directly with the rosary in the "terco" extra, as a fired alarm
        // would deliver it.
        TercoReminderReceiver().onReceive(app, Intent().putExtra("terco", terco))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification is posted.
        val notification = shadowOf(manager).allNotifications.single()
        // The shadow exposes the intent the notification's PendingIntent was built from.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(TercoFlowActivity::class.java.name, opened.component!!.className)
        assertEquals(terco.name, (opened.getSerializableExtra("terco") as Terco).name)
        // a second rosary's reminder leaves the first notification opening its own rosary
        val other = io(koin<TercoRepositoryContract>().getAllTercos()).first { it.name != terco.name }
        TercoReminderReceiver().onReceive(app, Intent().putExtra("terco", other))
        val tercos = shadowOf(manager).allNotifications.map { (shadowOf(it.contentIntent).savedIntent.getSerializableExtra("terco") as Terco).name }
        // Two distinct names need two notifications whose intents carry different rosaries.
        assertEquals(setOf(terco.name, other.name), tercos.toSet())
    }
}
