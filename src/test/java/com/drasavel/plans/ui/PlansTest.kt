/*
 * Robolectric tests of the plans feature against the data that LocalServices.seed provides: the
 * plans tab list, a seeded two-day psalms plan followed through PlanFlowActivity, and the reminder
 * alarms and notifications that plan sets. The UI is driven by polling: waitFor advances the main
 * looper while background work runs. find looks in the activity and then in dialog fragments under
 * the nav host. followNextDay opens the plan and finishes its next day. Progress is checked in the
 * PlanDao rather than on screen, and Koin is stopped after each test.
 */
package com.drasavel.plans.ui

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import com.drasavel.io
import com.drasavel.koin
import com.drasavel.plans.ui.flow.PlanFlowActivity
import com.drasavel.plans.ui.flow.alarm.reminder.PlanReminderReceiver
import io.reactivex.schedulers.Schedulers
import localservices.LocalServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ChallengeUseCase
import unnamed.PlanDao
import unnamed.PlanRepository
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlansTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val psalms = "Sample plan: a week of psalms"

    @Before
    fun setUp() {
        LocalServices.seed()
    }


    @After
    fun tearDown() = stopKoin()

    private fun waitFor(condition: () -> Boolean) {
        // A 20-second deadline; once it passes, check throws IllegalStateException "timed out" and
        // fails the test.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // idleFor moves the main looper's clock forward 100 ms, so delayed posts run as well
            // as ready ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The short real sleep gives background threads, such as database reads, time to
            // deliver results.
            Thread.sleep(20)
        }
    }

    /** Read from Plans.db itself: the plans use case's reads write the stored plans back, racing the day's save. */
    private fun daysDone() = koin<PlanDao>().getPlan(psalms).blockingFirst().single().subPlansDays.count { it.done }

    /**
     * Looks in the activity's own views first, then in the dialogs of DialogFragments among the
     * nav host's children, and returns the first match. The !! throws if the activity has no
     * nav_host_fragment.
     */
    private fun PlanFlowActivity.find(id: Int): View? = findViewById(id)
        ?: supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
            .fragments.filterIsInstance<DialogFragment>().firstNotNullOfOrNull { it.dialog?.findViewById(id) }

    private fun PlanFlowActivity.click(id: Int) {
        // Waits until the view is both present and shown, so the click lands only once its screen
        // or dialog is visible.
        waitFor { find(id)?.isShown == true }
        find(id)!!.performClick()
    }

    /** Opens the psalms plan as its list does, and reads its next day through to the finish button. */
    private fun followNextDay(): PlanFlowActivity {
        // Built from the same createIntent call the list uses: the plan name and an empty second
        // argument.
        val activity = Robolectric.buildActivity(PlanFlowActivity::class.java,
            PlanFlowActivity.createIntent(app, psalms, "")).setup().get()
        // the days arrive from the database; the button acts once they are bound
        waitFor { (activity.find(R.id.days_recycler) as? RecyclerView)?.adapter != null }
        // Opens the next day, skips to its end, then finishes it; each step waits for its button
        // to appear.
        activity.click(R.id.days_button)
        activity.click(R.id.btnSkip)
        activity.click(R.id.btnFinishDay)
        return activity
    }

    @Test
    fun thePlansTabListsTheStoredPlansAndOpensThem() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.navigation.plans_navigation)
        // commitNow attaches the host synchronously, so its views can be found on the next line;
        // setting it as primary navigation fragment routes navigation through it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.y)
        // Waits until the adapter holds two items and the second one is bound to a view holder,
        // since the list fills asynchronously.
        waitFor { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The first row starts PlanFlowActivity for the psalms plan rather than navigating inside
        // the host.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PlanFlowActivity::class.java.name, started.component!!.className)
        assertEquals(psalms, started.getStringExtra("EXTRA_PLAN"))

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The second row instead moves the host's nav controller to another destination.
        waitFor { host.navController.currentDestination!!.id == R.id.f }
    }

    @Test
    fun followingThePlanMarksEachDayDoneAndTheLastDayRaisesThePlansChallenge() {
        io(koin<PlanRepository>().getPlans())
        // Blocks on an io thread until the challenges are started, so the last day's completion
        // can raise the plans challenge.
        koin<ChallengeUseCase>().start().subscribeOn(Schedulers.io()).blockingAwait()

        val first = followNextDay()
        // The first pass marks exactly one of the two days done.
        waitFor { daysDone() == 1 }
        // Waits for the close button, the end of the first day's flow, before opening the plan
        // again.
        waitFor { first.find(R.id.close_button)?.isShown == true }

        val last = followNextDay()
        waitFor { daysDone() == 2 }
        val flow = last.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Finishing the second and last day moves the flow to the challenge level-up screen.
        waitFor { flow.navController.currentDestination!!.id == R.id.challengeLevelUpFragment }
        // no video loads here: the level-up stays until the user closes it
        shadowOf(Looper.getMainLooper()).idle()
        // With all main-looper work drained, the activity must still be open.
        assertFalse(last.isFinishing)
    }

    @Test
    fun theReminderDialogSetsAlarmsWhoseNotificationOpensThePlan() {
        io(koin<PlanRepository>().getPlans())
        val activity = followNextDay()
        activity.click(R.id.close_button)
        activity.click(R.id.confirmButton)
        val alarmManager = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Closing after the day leads to the reminder dialog; confirming it books the alarms,
        // which arrive asynchronously.
        waitFor { alarmManager.scheduledAlarms.isNotEmpty() }
        // single() asserts exactly one alarm, then reads the Intent inside its PendingIntent.
        val fired = shadowOf(alarmManager.scheduledAlarms.single().operation).savedIntent
        // two days: one reminder, tomorrow's, for the second day (index 1)
        assertEquals(1, fired.getBundleExtra("bundle")!!.getInt("EXTRA_SUB_PLAN_DAY"))
        // The saved intent goes straight into the receiver, as if the alarm had fired.
        PlanReminderReceiver().onReceive(app, fired)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val opened = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals(PlanFlowActivity::class.java.name, opened.component!!.className)
        assertEquals(psalms, opened.getStringExtra("EXTRA_PLAN"))
        // a second plan's reminder leaves the first notification opening its own plan
        PlanReminderReceiver().onReceive(app, Intent().putExtra("bundle", Bundle().apply { putString("plan", "Plan B") }))
        val plans = shadowOf(manager).allNotifications.map { shadowOf(it.contentIntent).savedIntent.getStringExtra("EXTRA_PLAN") }
        // Compared as a set: both notifications must be present and each must open its own plan,
        // so the second did not replace or retarget the first.
        assertEquals(setOf(psalms, "Plan B"), plans.toSet())
    }
}
