/*
 * Tests one seeded novena by name: praying its first day in the flow screen, the reminders that
 * follow, counting nine days through the repository, and deleting it from the list. stored() reads
 * the novena back from NovenaDao, and single() fails unless the search returns exactly one row.
 * The flow test taps through the screens with a helper that first waits for each view. It then
 * advances the main looper clock so the success animation ends and the alarms get set.
 */
package com.teltenix.novena.ui.flow

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.drasavel.R
import com.drasavel.io
import com.drasavel.koin
import com.teltenix.novena.ui.flow.alarm.receiver.NovenaReminderReceiver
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
import unnamed.NovenaDao
import unnamed.NovenaRepository
import unnamed.NovenaListRepository
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NovenaFlowTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The seeded novena every test works on.
     */
    private val name = "Sample novena of trust"

    @Before
    fun setUp() {
        LocalServices.seed()
    }


    @After
    fun tearDown() = stopKoin()

    private fun stored() = io(koin<NovenaDao>().search(name)).single()


    @Test
    fun prayingTheFirstDayMarksItDoneAndSetsOneReminderPerDayLeft() {
        val activity = Robolectric.buildActivity(NovenaFlowActivity::class.java,
            NovenaFlowActivity.createIntentForName(app, name)).setup().get()
        // Each button appears only after the navigation before it, so the helper waits for the
        // view before clicking.
        fun click(id: Int) {
            idleUntil(20_000) { activity.findViewById<View>(id) != null }
            activity.findViewById<View>(id).performClick()
        }
        // the days arrive from the database; the button acts once they are bound
        idleUntil(20_000) { activity.findViewById<RecyclerView>(R.id.days_recycler)?.adapter != null }
        click(R.id.days_button)
        click(R.id.btnSkip)
        click(R.id.btnFinishDay)
        // The first day must be marked done in the database before moving on.
        idleUntil(20_000) { stored().days[0].done }
        click(R.id.nextButton)

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        var dialog: DialogFragment? = null
        // The reminder dialog is a DialogFragment among the nav host's child fragments; the loop
        // keeps the first one found in dialog.
        idleUntil(20_000) {
            dialog = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
            dialog != null
        }
        dialog!!.dialog!!.findViewById<View>(R.id.btn_configure).performClick()
        // the alarms are set when the success animation ends
        val alarmManager = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Each round advances the main looper clock by 200 ms, carrying the animation toward its
        // end until an alarm is scheduled.
        idleUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); alarmManager.scheduledAlarms.isNotEmpty() }
        val alarms = alarmManager.scheduledAlarms
        // Nine days with the first one done leave eight, one alarm each.
        assertEquals(8, alarms.size)

        // The first alarm's PendingIntent is delivered by hand to the receiver.
        val fired = shadowOf(alarms.first().operation).savedIntent
        NovenaReminderReceiver().onReceive(app, fired)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val opened = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        assertEquals(NovenaFlowActivity::class.java.name, opened.component!!.className)
        // The notification opens the flow for this novena through its name extra.
        assertEquals(name, opened.getStringExtra("EXTRA_NOVENA_NAME"))
    }

    @Test
    fun nineDaysDoneCountTheNovenaOnceAndStartItAgain() {
        val repository = koin<NovenaRepository>()
        for (day in 0 until 9) {
            io(repository.getDay(stored(), day).toSingleDefault(Unit))
            // After days 0 to 7 the done count is one more than the index; the ninth day is
            // checked after the loop.
            if (day < 8) assertEquals(day + 1, stored().days.count { it.done })
        }
        val novena = stored()
        // The ninth day counts the novena once and clears every day, so it starts again.
        assertEquals(1, novena.quantityPrayers)
        assertTrue(novena.days.none { it.done })
    }

    @Test
    fun deletingANovenaLeavesTheOthersStored() {
        val all = io(koin<NovenaDao>().getFavorites()).map { it.name }
        val repository = koin<NovenaListRepository>()
        io(repository.deleteNovenas(listOf(stored())).toSingleDefault(Unit))
        // all - name removes the first occurrence of this novena and keeps the order, so the
        // remaining list must match in order as well.
        assertEquals(all - name, io(repository.getNovenas()).map { it.name })
    }
}
