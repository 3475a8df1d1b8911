/*
 * Supplies Intents for a Context; LiturgyNotifier wraps createNotificationIntent as its
 * notification tap target.
 */
package unnamed

import android.content.Context
import android.content.Intent

interface IntentFactory {
    fun createIntent(context: Context, from: Boolean): Intent

    fun createNotificationIntent(context: Context): Intent

    fun createHomeIntent(context: Context): Intent
}
