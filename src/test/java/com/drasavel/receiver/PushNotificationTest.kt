/*
 * Robolectric tests of push handling. push builds a RemoteMessage whose bundle holds the gcm.n
 * title and body plus the type and content_name data, and hands it to a FirebaseMessage service.
 * The tests then follow the posted notification's PendingIntent through SplashActivity and
 * MainActivity. At each step they read the next started intent from the shadow application and
 * build the next activity from it. The content type travels between these screens as the
 * serializable EXTRA_NOTIFICATION extra.
 */
package com.drasavel.receiver

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import com.drasavel.feature.main.ui.MainActivity
import com.drasavel.fillPrayerStore
import com.drasavel.prayers.ui.prayers.detail.PrayersDetailActivity
import com.drasavel.feature.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import com.teltenix.novena.ui.flow.NovenaFlowActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.NotificationContentType
import unnamed.NotificationHelper
import unnamed.PrefKeys
import unnamed.idleUntil

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun seed() {
        LocalServices.seed()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun push(type: String, contentName: String) {
        val data = Bundle().apply {
            putString("gcm.n.title", "Novena")
            putString("gcm.n.body", "Day 3")
            putString("type", type)
            putString("content_name", contentName)
        }
        // setupService creates the service and runs its onCreate before the message is delivered.
        Robolectric.setupService(FirebaseMessage::class.java).onMessageReceived(RemoteMessage(data))
    }

    /** Push -> notification -> tap -> Splash -> MainActivity -> the [screen] the push names, set up. */
    private fun <T : Activity> openByPush(type: String, contentName: String, screen: Class<T>): T {
        push(type, contentName)

        // single() also asserts that this push posted exactly one notification.
        val notification = notifications.allNotifications.single()
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)

        Robolectric.buildActivity(SplashActivity::class.java, tap).setup()
        // Draining the main looper lets Splash run its posted work, which starts MainActivity.
        shadowOf(Looper.getMainLooper()).idle()
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)

        Robolectric.buildActivity(MainActivity::class.java, main).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // MainActivity may start other activities first, so started intents are drawn until one
        // targets the wanted screen. When none are left, nextStartedActivity returns null, the
        // sequence ends, and first throws.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == screen.name }
        return Robolectric.buildActivity(screen, opened).setup().get()
    }

    @Test
    fun aNovenaPushOpensThatNovenaWithItsDays() {
        val novena = openByPush("novena", "Sample novena of peace", NovenaFlowActivity::class.java)
        // Polls until the novena's days list has bound all nine days.
        idleUntil { novena.findViewById<RecyclerView>(R.id.days_recycler)?.adapter?.itemCount == 9 }
    }

    @Test
    fun aPrayPushOpensThatPrayersReader() {
        fillPrayerStore()
        val reader = openByPush("pray", "Sample evening prayer", PrayersDetailActivity::class.java)
        idleUntil { reader.findViewById<TextView>(R.id.readTitle).text.toString() == "Sample evening prayer" }
        assertTrue(reader.findViewById<TextView>(R.id.readContent).text.isNotBlank())
    }

    @Test
    fun twoPushesEachOpenTheirOwnContent() {
        push("novena", "Sample novena of peace")
        push("pray", "Sample evening prayer")

        // Each notification keeps its own EXTRA_NOTIFICATION; the set comparison ignores the order
        // in which they were posted.
        val opened = notifications.allNotifications.map { shadowOf(it.contentIntent).savedIntent.getSerializableExtra("EXTRA_NOTIFICATION") }
        assertEquals(setOf(NotificationContentType.Novena("Sample novena of peace"), NotificationContentType.Pray("Sample evening prayer")), opened.toSet())
    }

    @Test
    fun alertsOffShowNothing() {
        // With the notifications preference off, a push posts nothing.
        AppPreferences(app).saveValue(PrefKeys.notificationsKey(), false)

        push("novena", "Santa Rita")

        assertTrue(notifications.allNotifications.isEmpty())
    }

    /** A push tapped while the app was closed reaches Splash as the launcher intent with the data as extras. */
    @Test
    fun theSubscribeRouteLeadsToTheStoreOnlyForUnpaidUsers() {
        assertEquals(NotificationContentType.Subscribe, NotificationHelper.resolveDestination("subscribe", "", false))
        // With the last argument true, subscribe resolves to Default instead of Subscribe.
        assertEquals(NotificationContentType.Default, NotificationHelper.resolveDestination("subscribe", "", true))

        // The push data is set as plain extras on Splash's own launch intent, the shape a closed
        // app receives.
        val launch = SplashActivity.create(app).putExtra("type", "plan").putExtra("content_name", "advent")
        Robolectric.buildActivity(SplashActivity::class.java, launch).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val main = shadowOf(app).nextStartedActivity
        // Splash turns type "plan" and content_name "advent" into Plan("advent") on the intent
        // that starts MainActivity.
        assertEquals(NotificationContentType.Plan("advent"), main.getSerializableExtra("EXTRA_NOTIFICATION"))
    }
}
