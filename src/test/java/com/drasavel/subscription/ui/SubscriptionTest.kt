/*
 * Drives the subscription screen and the ad break through Robolectric, checking what a purchase, a
 * cancelled purchase and a catalogue with one missing price do to the stored subscription flag,
 * the app restart and the ads. Each test starts from LocalServices.seed() and cleared
 * BillingHelper purchases. It builds the activity, then waits with waitUntil on something visible
 * before acting, because prices and billing results arrive asynchronously. Koin is stopped after
 * each test so the next test's application can start its own global context.
 */
package com.drasavel.subscription.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.drasavel.R
import com.drasavel.SPLASH
import com.drasavel.ads.AdsActivity
import com.drasavel.appPreferences
import com.drasavel.buyAnnualPlan
import com.drasavel.fillPrayerStore
import com.drasavel.openPrayer
import com.drasavel.waitUntil
import localservices.LocalServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AdsResult
import unnamed.AdsUseCase
import unnamed.BillingHelper
import unnamed.PrefKeys

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    /**
     * The Robolectric application, whose shadow records the activities started from any screen in
     * the test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        LocalServices.seed()
        // Purchases are cleared here and again in tearDown, so a plan bought in one test never
        // makes the next test's user premium.
        BillingHelper.clearPurchases()
    }

    @After
    fun tearDown() {
        BillingHelper.clearPurchases()
        stopKoin()
    }

    @Test
    fun theProductsShowTheirPricesAndARecordedPurchaseMakesTheUserPremium() {
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, SubscriptionActivity.createIntent(app))
            .setup().get()
        // Waiting for the subscribe button to show gives the prices time to arrive before the rows
        // are read.
        waitUntil { activity.findViewById<View>(R.id.btnSubscribe).visibility == View.VISIBLE }
        assertTrue(activity.findViewById<TextView>(R.id.annualPrice).text.endsWith("59,90"))
        assertTrue(activity.findViewById<TextView>(R.id.monthlyPrice).text.endsWith("9,90"))
        // With these prices, twelve months cost 118,80 against 59,90 for the year. That is a
        // saving of about 49.6%, and the expected label carries the whole part, 49.
        assertEquals("Save 49%", activity.findViewById<TextView>(R.id.annualSavings).text.toString())

        activity.finish()

        // the app restarts into its home screen after the purchase; the process exit is held back here
        assertNotNull(buyAnnualPlan())
        // The purchase is read from app preferences under PrefKeys.subscription, with false as the
        // default, so a missing key counts as unpaid.
        assertTrue(appPreferences().getBoolean(PrefKeys.subscription, false))
        // nextStartedActivity takes the intent off Robolectric's queue, so the restart read here
        // is gone when the last assertion checks that nothing else was started.
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(SPLASH, restart.component!!.className)
        // The infix and binds tighter than !=, so the flags are masked before the comparison.
        // CLEAR_TASK means no earlier screen stays under the splash.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // no ad break any more: leaving a prayer just closes it
        fillPrayerStore()
        val reader = openPrayer("Sample morning prayer")
        assertTrue(reader.findViewById<View>(R.id.btnBack).isShown)
        reader.findViewById<View>(R.id.btnBack).performClick()
        waitUntil { reader.isFinishing }
        // Null means the back press started no screen at all, in particular no ad break.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun withoutAPurchaseTheUserStaysUnpaid() {
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, SubscriptionActivity.createIntent(app))
            .setup().get()
        waitUntil { activity.findViewById<View>(R.id.btnSubscribe).visibility == View.VISIBLE }
        // The click starts a purchase that stays pending; idling the main looper lets it reach
        // BillingHelper before it is cancelled.
        activity.findViewById<View>(R.id.btnSubscribe).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        BillingHelper.cancelPendingPurchase()
        // A cancelled purchase closes the screen.
        waitUntil { activity.isFinishing }
        assertFalse(appPreferences().getBoolean(PrefKeys.subscription, false))
        // The ads use case still reports Loaded, so a user without a purchase keeps the ads.
        assertEquals(AdsResult.Loaded, GlobalContext.get().get<AdsUseCase>().get())
    }

    @Test
    fun withOnlyOnePricedProductThePlanRowsAndSubscribeDoNothingAsTheScreenCloses() {
        // Only the annual product gets a price, so the screen has no monthly price to show.
        LocalServices.putSetting("billing", "prices", mapOf("subscription_annual" to 59.9))
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java, SubscriptionActivity.createIntent(app))
            .setup().get()
        // With one price missing the screen closes on its own; the clicks below act on a finishing
        // activity.
        waitUntil { activity.isFinishing }
        activity.findViewById<View>(R.id.layoutMonthly).performClick()
        activity.findViewById<View>(R.id.btnSubscribe).performClick()
        // Neither click posts a message.
        assertNull(activity.viewModel.messages.value)
    }

    @Test
    fun theAdBreakHoldsBackUntilTheAdFailsAndOffersPremium() {
        // The ad screen is created, started and resumed; controller.visible() is held back until
        // the end of the test.
        val controller = Robolectric.buildActivity(AdsActivity::class.java, AdsActivity.createIntent(app))
            .create().start().resume()
        val activity = controller.get()
        // Back is ignored while the ad break is on screen.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.btnPremium).performClick()
        // The premium button leads to the subscription screen.
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // shown, the banner can't load here: it fails, and the screen leaves by itself
        controller.visible()
        waitUntil { activity.isFinishing }
    }
}
