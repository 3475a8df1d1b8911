/*
 * Creates three notification channels when constructed, but only on API 26 and later. All three
 * share one localized name; novena and sanctus get high importance, and terco gets default
 * importance.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

class NotificationChannels(context: Context, notificationManager: NotificationManager) {
    val NOVENA_CHANNEL = "novena"
    val TERCO_CHANNEL = "terco"
    val SANCTUS_CHANNEL = "sanctus"

    /**
     * The id properties are declared above this block, so they already hold their values when it
     * runs.
     */
    init {
        val res = context.resources
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = res.getString(StringRes.notificationChannelName)
            val channelNovena = NotificationChannel(NOVENA_CHANNEL, name, NotificationManager.IMPORTANCE_HIGH)
            val channelTerco = NotificationChannel(TERCO_CHANNEL,name, NotificationManager.IMPORTANCE_DEFAULT)
            val channelSanctus = NotificationChannel(SANCTUS_CHANNEL, name, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channelNovena)
            notificationManager.createNotificationChannel(channelTerco)
            notificationManager.createNotificationChannel(channelSanctus)
        }
    }
}
