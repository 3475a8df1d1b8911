package com.teltenix.store.ui

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import com.drasavel.subscription.ui.SubscriptionActivity
import localservices.LocalServices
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
import org.robolectric.shadows.ShadowDialog
import unnamed.AppPreferences
import unnamed.DayCounterStore
import unnamed.PrefKeys
import unnamed.ReminderType
import unnamed.idleUntil

@RunWith(RobolectricTestRunner::class)
class StoreTest {

    private val app = RuntimeEnvironment.getApplication()
    private val coins get() = GlobalContext.get().get<DayCounterStore>()
    private val prefs get() = GlobalContext.get().get<AppPreferences>()

    // In the catalogue's order: ReminderK is free for a rewarded video, ReminderA costs 300 coins, ReminderF is for
    // subscribers
    private val avatarK = 0
    private val avatarA = 4
    private val avatarF = 5

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun buyingWithEnoughCoinsWearsTheAvatarAndSpendsThem() {
        coins.addTotal(500)
        val rv = openStore()
        click(rv, avatarA)
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isShown)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { prefs.getString(PrefKeys.avatarKey) == ReminderType.ReminderA.code.toString() }
        assertEquals(200L, coins.getTotal())
    }

    @Test
    fun tooFewCoinsBuyNothing() {
        coins.addTotal(100)
        val rv = openStore()
        click(rv, avatarA)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(100L, coins.getTotal())
        assertEquals("", prefs.getString(PrefKeys.avatarKey))
    }

    @Test
    fun aSubscribersAvatarOpensTheSubscriptionForAnUnpaidUser() {
        val rv = openStore()
        click(rv, avatarF)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aVideoThatFailedToLoadOrWasClosedEarlyIsLoadedAgainAndTheNextOneEarnsTheAvatar() {
        val rv = openStore()
        // the first load found no video; the next request finds one that is closed before its end
        LocalServices.putSetting("ads", "rewarded_video", "no_reward")
        confirmReward(rv)
        confirmReward(rv)
        LocalServices.putSetting("ads", "rewarded_video", "reward")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        confirmReward(rv)
        idleUntil { prefs.getString(PrefKeys.avatarKey) == ReminderType.ReminderK.code.toString() }
    }

    private fun confirmReward(rv: RecyclerView) {
        click(rv, avatarK)
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun openStore(): RecyclerView {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, StoreFragment.newInstance()).commitNow()
        val rv = host.findViewById<RecyclerView>(R.id.recycler)
        idleUntil { rv.adapter!!.itemCount > avatarF }
        return rv
    }

    private fun click(rv: RecyclerView, position: Int) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }
}
