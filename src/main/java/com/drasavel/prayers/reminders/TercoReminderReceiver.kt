/*
 * A broadcast receiver that casts the "terco" serializable extra to Terco and passes it to a
 * TercoCallback injected through Koin; a null intent or missing extra makes that cast throw.
 */
package com.drasavel.prayers.reminders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.teltenix.chaplet.entity.Terco
import unnamed.KoinComponent
import unnamed.TercoCallback
import org.koin.core.component.inject

class TercoReminderReceiver: BroadcastReceiver(), KoinComponent {

    private val scheduler: TercoCallback by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        val terco = intent?.getSerializableExtra("terco") as Terco
        scheduler.onTercoSelected(terco)
    }

    companion object
}
