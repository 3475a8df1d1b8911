/*
 * Opens the liturgy reader on today's seeded readings and walks its navigation graph. Checking the
 * liturgy either reaches the level-up or first offers a reminder. The ad area leads through a
 * video or premium offer to the calendar. The rewarded_video setting decides whether the video
 * pays, and a premium purchase skips the offer. Destinations are read from the activity's
 * NavController, and each dialog is found as the last child fragment of the nav host.
 */
package com.drasavel.liturgy.ui.flow

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.navigation.Navigation
import com.drasavel.R
import com.drasavel.liturgy.ui.dayKey
import com.drasavel.liturgy.ui.seedLiturgyFor
import com.drasavel.liturgy.ui.waitUntil
import com.drasavel.widgets.SanctusTextView
import com.google.android.material.tabs.TabLayout
import io.reactivex.schedulers.Schedulers
import localservices.LocalServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AppPreferences
import unnamed.DailyItem
import unnamed.DayCounterStore
import unnamed.DayStatus
import unnamed.LiturgyUseCase
import unnamed.PrefKeys
import unnamed.ScreenState
import unnamed.ShareUtils
import java.io.File
import java.util.Calendar

/** J4 (read the day's liturgy, check it) and J5 (another day: the rewarded video unlocks the calendar, else it stays locked). */
@RunWith(RobolectricTestRunner::class)
class LiturgyFlowTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun koin() = GlobalContext.get()

    private fun openReader(): LiturgyFlowActivity {
        // The reader gets the liturgy that LiturgyUseCase serves for today; the cast fails on any
        // state other than Show.
        val liturgy = (koin().get<LiturgyUseCase>().getLiturgy().subscribeOn(Schedulers.io()).blockingGet() as ScreenState.Show).liturgy
        val activity = Robolectric.buildActivity(
            LiturgyFlowActivity::class.java, LiturgyFlowActivity.createIntent(RuntimeEnvironment.getApplication(), liturgy)
        ).setup().get()
        // Tabs appear once the readings load, so their count marks the reader as ready.
        waitUntil("the readings") { activity.findViewById<TabLayout>(R.id.tabLayout).tabCount > 0 }
        return activity
    }

    private fun tabs(activity: LiturgyFlowActivity) =
        activity.findViewById<TabLayout>(R.id.tabLayout).let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }

    private fun destination(activity: LiturgyFlowActivity) =
        Navigation.findNavController(activity, R.id.main_navigation).currentDestination!!.id

    @Test
    fun theReaderShowsTheDaysReadingsAndCheckingCountsTheLiturgyChallenge() {
        seedLiturgyFor()
        // A saved daily reminder makes the check go on to counting; the next test leaves it unset.
        koin().get<AppPreferences>().saveValue(PrefKeys.liturgyReminderKey, true)
        val activity = openReader()

        assertEquals(listOf("First reading", "Psalm", "Second reading", "Gospel", "Reflection"), tabs(activity))

        activity.findViewById<ImageView>(R.id.checkLiturgyButton).performClick()
        // Either end is accepted: the activity finishing or the level-up destination shown.
        waitUntil("the challenge") { activity.isFinishing || destination(activity) == R.id.challengeLevelUpFragment }
        // AlreadyCounted shows that the check marked today's liturgy.
        assertEquals(DayStatus.AlreadyCounted, koin().get<DayCounterStore>().markDay(PrefKeys.liturgy))
    }

    @Test
    fun checkingWithoutADailyReminderOffersTheReminderFirst() {
        seedLiturgyFor()
        val activity = openReader()

        activity.findViewById<ImageView>(R.id.checkLiturgyButton).performClick()
        waitUntil("the reminder dialog") { destination(activity) == R.id.liturgyReminderDialog }
        // NewDay shows that the reminder came before any count.
        assertEquals(DayStatus.NewDay, koin().get<DayCounterStore>().markDay(PrefKeys.liturgy))
    }

    @Test
    fun withoutTheRewardTheCalendarStaysLocked() {
        seedLiturgyFor()
        // With "no_reward", the video must not unlock the calendar.
        LocalServices.putSetting("ads", "rewarded_video", "no_reward")
        val activity = openReader()

        activity.findViewById<LinearLayout>(R.id.adStateLayout).performClick()
        waitUntil("the video or premium offer") { destination(activity) == R.id.adsPremiumDialog }
        // The nav host is the primary navigation fragment, and the dialog just navigated to is its
        // last child fragment.
        val offer = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment
        offer.dialog!!.findViewById<SanctusTextView>(R.id.adImage).performClick()
        waitUntil("the video to close") { destination(activity) != R.id.adsPremiumDialog }
        // With no reward, navigation returns to the reading instead of going to the calendar.
        assertEquals(R.id.liturgyDetailFragment, destination(activity))
    }

    @Test
    fun afterTheRewardedVideoTheCalendarOpensAndLoadsThePickedDay() {
        seedLiturgyFor()
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        val store = File(LocalServices.storeFolder, "liturgy-en")
        // Yesterday gets a different sample file, so the picked day can be told apart from today.
        File(store, "2025-06-02.json").copyTo(File(store, "${dayKey(yesterday.time)}.json"), overwrite = true)
        LocalServices.putSetting("ads", "rewarded_video", "reward")
        val activity = openReader()

        activity.findViewById<LinearLayout>(R.id.adStateLayout).performClick()
        waitUntil("the video or premium offer") { destination(activity) == R.id.adsPremiumDialog }
        val offer = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment
        offer.dialog!!.findViewById<SanctusTextView>(R.id.adImage).performClick()
        waitUntil("the calendar") { destination(activity) == R.id.datePickerFragment }

        val picker = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last() as DialogFragment
        val dialog = picker.dialog as DatePickerDialog
        // Calendar months are 0-based, as updateDate expects, so the values pass through
        // unchanged.
        dialog.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH))
        // The positive button must actually be on screen before it is clicked.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val day = activity.findViewById<SanctusTextView>(R.id.dayText)
        // The day label is compared with ShareUtils.formatDay, so the test does not depend on a
        // fixed format.
        waitUntil("the picked day") { day.text.toString() == ShareUtils.formatDay(yesterday.time) }
    }

    @Test
    fun forAPremiumUserTheCalendarOpensAtOnce() {
        seedLiturgyFor()
        // Goes through the subscription screen with the purchase recorded, so the reader sees a
        // premium user.
        com.drasavel.buyAnnualPlan()
        val activity = openReader()

        activity.findViewById<LinearLayout>(R.id.adStateLayout).performClick()
        // No offer step here: the ad area opens the calendar directly.
        waitUntil("the calendar") { destination(activity) == R.id.datePickerFragment }
    }
}
