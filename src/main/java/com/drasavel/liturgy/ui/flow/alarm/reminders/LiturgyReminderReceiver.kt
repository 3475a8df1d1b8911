/*
 * Handles the daily reminder broadcast. When the liturgy reminder preference is on, it books the
 * next alarm for the same pending intent and then shows the reminder notification, so each firing
 * keeps the chain going.
 */
package com.drasavel.liturgy.ui.flow.alarm.reminders

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import unnamed.AlarmScheduler
import unnamed.AppPreferences
import unnamed.NotificationService
import unnamed.PrefKeys
import unnamed.ReminderPendingIntents
import java.util.Calendar

class LiturgyReminderReceiver : BroadcastReceiver(), KoinComponent{

    private val notificationService: NotificationService by inject()
    private val preferences: AppPreferences by inject()
    private val alarmScheduler: AlarmScheduler by inject()


    override fun onReceive(context: Context?, intent: Intent?) {
        val reminderActive: Boolean = preferences.getBoolean(PrefKeys.liturgyReminderKey, false)
        // With the preference off, nothing is rescheduled, so the chain of alarms ends here.
        if(reminderActive){

            val calendar: Calendar = Calendar.getInstance()
            // The next time is counted from when this broadcast is handled, not from the planned
            // time, so any delivery delay carries forward.
            calendar.add(
                Calendar.HOUR_OF_DAY, 24
            )
            val pendingIntent: PendingIntent = ReminderPendingIntents.getReminderPendingIntent(context!!)
            alarmScheduler.schedule(calendar.time, pendingIntent)

            notificationService.showReminder()
        }
    }

    companion object{
        fun createIntent(context: Context): Intent{
            return Intent(context, LiturgyReminderReceiver::class.java)
        }
    }
}
