/*
 * Robolectric tests of the liturgy reminder. They call LiturgyReminderReceiver directly and show a
 * LiturgyReminderDialog inside a bare AppCompatActivity, then read the shadow AlarmManager and
 * NotificationManager to see what was posted and booked. The reminder flag lives in
 * AppPreferences, taken from the Koin global context, so the tests need Koin to have been started
 * with the application. tearDown stops Koin so the next test's application can start it again.
 */
package com.drasavel.liturgy.ui.flow.alarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import com.drasavel.R
import com.drasavel.liturgy.ui.flow.alarm.reminders.LiturgyReminderReceiver
import com.drasavel.liturgy.ui.waitUntil
import com.teltenix.sanctusbutton.SanctusShadowButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.PrefKeys
import java.util.Calendar

/** J6: the dialog sets the daily alarm; each reminder alarm posts the notification and books the next day, while the reminder is on. */
@RunWith(RobolectricTestRunner::class)
class LiturgyReminderTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A custom getter, so each access reads the system service of the current application instead
     * of keeping one from an earlier test.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theAlarmPostsTheReminderAndBooksTheNextDayWhileTheReminderIsOn() {
        RuntimeEnvironment.getApplication()
        // The flag must be on before the receiver runs; the next test never sets it and expects
        // the receiver to post nothing and book nothing.
        GlobalContext.get().get<AppPreferences>().saveValue(PrefKeys.liturgyReminderKey, true)
        LiturgyReminderReceiver().onReceive(app, LiturgyReminderReceiver.createIntent(app))

        assertEquals(1, notifications.allNotifications.size)
        // Milliseconds from now until the booked alarm fires; the !! fails the test if no alarm
        // was booked.
        val next = alarms.nextScheduledAlarm!!.triggerAtTime - System.currentTimeMillis()
        // The range is 82,800,000 to 86,400,000 ms, so the next booking must fall between 23 and
        // 24 hours ahead.
        assertTrue(next in (23 * 3600_000L)..(24 * 3600_000L))
    }

    @Test
    fun withTheReminderOffTheAlarmDoesNothing() {
        LiturgyReminderReceiver().onReceive(app, LiturgyReminderReceiver.createIntent(app))

        assertTrue(notifications.allNotifications.isEmpty())
        // A null next alarm means nothing was scheduled at all, not merely nothing due soon.
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun confirmingATimeInTheDialogSetsTheDailyAlarmAndTheReminderFlag() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val reminder = LiturgyReminderDialog()
        reminder.show(activity.supportFragmentManager, "reminder")
        // Draining the main looper lets the dialog fragment attach and inflate, so reminder.dialog
        // and its views exist for the lookups below.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        reminder.dialog!!.findViewById<TimePicker>(R.id.notification_time_picker).apply { hour = 7; minute = 30 }
        reminder.dialog!!.findViewById<SanctusShadowButton>(R.id.confirm_button).performClick()
        // The confirm click may book the alarm asynchronously, so this polls until the alarm is
        // present.
        com.drasavel.waitUntil { alarms.peekNextScheduledAlarm() != null }
        // The trigger time goes into a Calendar in the default time zone, so only the wall-clock
        // hour and minute are compared, whatever day was chosen.
        val at = Calendar.getInstance().apply { timeInMillis = alarms.peekNextScheduledAlarm()!!.triggerAtTime }
        assertEquals(listOf(7, 30), listOf(at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))
        assertTrue(GlobalContext.get().get<AppPreferences>().getBoolean(PrefKeys.liturgyReminderKey, false))
    }
}
