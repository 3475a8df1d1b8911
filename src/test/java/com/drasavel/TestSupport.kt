package com.drasavel

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.drasavel.prayers.ui.prayers.detail.PrayersDetailActivity
import com.drasavel.subscription.ui.SubscriptionActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import java.io.File
import java.time.Duration
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.BillingHelper
import unnamed.PrayersStore

/**
 * Runs the main looper, its clock 50 ms further each turn, and lets background work go on, until [condition] holds,
 * for at most [timeoutMs] of real time.
 */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // The looper clock moves 50 ms each turn, so delayed posts fire even though little real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        // The check comes after the condition, so a condition met right at the deadline still
        // passes.
        assertTrue("condition not met in $timeoutMs ms", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

fun appPreferences(): AppPreferences = GlobalContext.get().get()

inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

/** Runs [single] on an io thread and waits for its value. */
fun <T> io(single: Single<T>): T = single.subscribeOn(Schedulers.io()).blockingGet()

/** The prayers of the store copied into Prayers.db, as the prayers tab does on its first load. */
fun fillPrayerStore() {
    // Blocks until the copy into Prayers.db is done, so callers can read it straight after.
    GlobalContext.get().get<PrayersStore>().fetchPrayers().subscribeOn(Schedulers.io()).blockingGet()
}

/** Opens the reader of the prayer [name] and waits for its text. */
fun openPrayer(name: String): PrayersDetailActivity {
    val activity = Robolectric.buildActivity(
        PrayersDetailActivity::class.java, PrayersDetailActivity.fromName(RuntimeEnvironment.getApplication(), name)
    ).setup().get()
    // The title is set once the prayer has loaded, and only then is the activity returned.
    waitUntil { activity.findViewById<TextView>(R.id.readTitle).text.toString() == name }
    return activity
}

/**
 * Buys the annual plan on the subscription screen, the purchase recorded by the billing stand-in; gives the exit
 * that follows the restart into the home screen (held back).
 */
fun buyAnnualPlan(): ExitAttempt? {
    val app = RuntimeEnvironment.getApplication()
    val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, SubscriptionActivity.createIntent(app))
        .setup().get()
    waitUntil { activity.findViewById<View>(R.id.btnSubscribe).visibility == View.VISIBLE }
    activity.findViewById<View>(R.id.btnSubscribe).performClick()
    // Runs the click's main-thread work before the purchase is recorded.
    shadowOf(Looper.getMainLooper()).idle()
    return exitBlocked {
        BillingHelper.recordPurchase(app.getString(R.string.product_annual))
        // Never true: this waits until the restart calls System.exit, which exitBlocked turns into
        // the result; no exit before the timeout fails the test.
        waitUntil { false }
    }
}

/**
 * The tests resolve host names only from the file that surefire names in jdk.net.hosts.file, absent at first, so
 * AppStatusChecker reports the offline case; naming the host that ShareUtils.isOnline looks up in it makes the
 * device connected, until [actAsOffline].
 */
fun actAsConnected() = hostsFile().writeText("127.0.0.1 google.com\n")

fun actAsOffline() = hostsFile().delete()

private fun hostsFile() = File(System.getProperty("jdk.net.hosts.file"))

/** What System.exit throws while [exitBlocked] runs. */
class ExitAttempt(val status: Int) : SecurityException("exit($status)")

/**
 * Runs [block] with System.exit turned into [ExitAttempt], so code that ends the process (a restart after a purchase)
 * can be followed without ending the test JVM; gives the attempt, or null when there was none.
 */
@Suppress("DEPRECATION")
fun exitBlocked(block: () -> Unit): ExitAttempt? {
    val previous = System.getSecurityManager()
    System.setSecurityManager(object : SecurityManager() {
        // Everything but exit is allowed, so the rest of the test runs as before.
        override fun checkPermission(perm: java.security.Permission?) {}
        override fun checkPermission(perm: java.security.Permission?, context: Any?) {}
        override fun checkExit(status: Int) = throw ExitAttempt(status)
    })
    try {
        block()
        return null
    } catch (e: Throwable) {
        // The attempt may arrive wrapped in other exceptions, so the cause chain is searched;
        // anything without one is rethrown.
        return generateSequence(e) { it.cause }.filterIsInstance<ExitAttempt>().firstOrNull() ?: throw e
    } finally {
        // Restored even when block throws, so later tests see the previous manager.
        System.setSecurityManager(previous)
    }
}

const val SPLASH = "com.drasavel.feature.splash.SplashActivity"
