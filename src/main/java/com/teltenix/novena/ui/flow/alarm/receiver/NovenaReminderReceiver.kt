/*
 * Handles the broadcast built by createIntent: it reads the novena name and day position from the
 * nested bundle and passes them to the Koin-injected ReminderListener. If the bundle or name is
 * missing, it falls back to the R.string.novena text and day 0.
 */
package com.teltenix.novena.ui.flow.alarm.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.drasavel.R
import unnamed.KoinComponent
import unnamed.ReminderListener
import org.koin.core.component.inject

class NovenaReminderReceiver : BroadcastReceiver(), KoinComponent {

    override fun onReceive(context: Context, intent: Intent?) {
        // Only the nested bundle is read; the top-level extras that createIntent also writes are
        // ignored here.
        val bundle = intent?.getBundleExtra(BUNDLE_NAME)
        val novenaName = bundle?.getString(BUNDLE_NOVENA_NAME) ?: context.getString(R.string.novena)
        // A missing bundle or missing key both give 0.
        val dayPosition = bundle?.getInt(BUNDLE_POSITION, 0) ?: 0
        reminderListener.onReminderSet(novenaName, dayPosition)
    }

    companion object {
        private const val BUNDLE_NAME = "bundle"
        private const val BUNDLE_NOVENA_NAME = "novena"
        private const val BUNDLE_POSITION = "position"
        private const val ACTION_NOVENA = "novena_action"

        fun createIntent(context: Context, novenaName: String, dayPosition: Int): Intent {
            val intent = Intent(context, NovenaReminderReceiver::class.java)

            // Add the novena data to the intent
            intent.putExtra(BUNDLE_NOVENA_NAME, novenaName)
            intent.putExtra(BUNDLE_POSITION, dayPosition)

            val bundle = Bundle()
            // The name is stored with putSerializable, but since it is a String, getString in
            // onReceive reads it back.
            bundle.putSerializable(BUNDLE_NOVENA_NAME, novenaName)
            bundle.putInt(BUNDLE_POSITION, dayPosition)

            intent.putExtra(BUNDLE_NAME, bundle)
            intent.action = ACTION_NOVENA
            return intent
        }
    }

    /**
     * Resolved lazily through Koin when onReceive first uses it.
     */
    private val reminderListener: ReminderListener by inject()
}
