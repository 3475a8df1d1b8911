/*
 * Builds the Today feed in a bare activity from the seeded store and checks its rows. The liturgy
 * card comes first, then a horizontal row of the day's cards, and the subscribe row closes the
 * feed; clicking each card must start its own screen. Other tests check that redrawing the row
 * adds no lifecycle observers and that a missing liturgy file leaves only the verse and rosary in
 * the row. A further test checks that sharing the invite raises the share challenge. A large
 * screen qualifier and manual measuring let the RecyclerViews bind the rows that are clicked.
 */
package com.drasavel.liturgy.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import com.drasavel.liturgy.ui.flow.LiturgyFlowActivity
import com.drasavel.liturgy.ui.remember.RememberActivity
import com.drasavel.liturgy.ui.saint.SaintActivity
import com.drasavel.liturgy.ui.versicle.VersicleActivity
import com.teltenix.chaplet.entity.Terco
import localservices.LocalServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.CompositeAdapter
import unnamed.DailyItem
import unnamed.HomeCardItem
import unnamed.PhraseDay
import unnamed.ListItem
import unnamed.Saint
import unnamed.TitlePrayerItem
import unnamed.TodayHorizontalList
import unnamed.Prayer
import unnamed.ViewTypeItem
import java.io.File

/** J3 (the Today feed), with J7/J8/J9 entries: the rows of the day from the store, and where each card leads; J10 invite. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h2000dp")
class LiturgyFeedTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Set by openFeed; each test calls it before rowView is used or the fragment is read.
     */
    private lateinit var list: RecyclerView
    private lateinit var fragment: LiturgyFragment

    private fun openFeed(): CompositeAdapter {
        // The fragment is added with commitNow, so its view exists when the list is looked up just
        // after.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LiturgyFragment.newInstance().also { fragment = it }).commitNow()
        list = activity.findViewById(R.id.recyclerView)
        val adapter = list.adapter as CompositeAdapter
        // The day's row arrives after a background load, so its presence marks the feed as loaded.
        waitUntil("the day's content") { adapter.items.any { it is TodayHorizontalList } }
        return adapter
    }

    private fun rowView(position: Int): View {
        // Measuring and laying out by hand at 1200 by 4000 px binds the rows within that area; a
        // row outside it has no view holder, and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1200, 4000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun todayShowsTheDaysLiturgySaintVerseRosaryAndEachCardOpensItsScreen() {
        seedLiturgyFor()
        val adapter = openFeed()

        // The liturgy card, the Today row, then the subscribe row that closes the feed (offline: no suggestions).
        assertTrue(adapter.items[0] is DailyItem)
        assertTrue(adapter.items[1] is TodayHorizontalList)
        assertTrue(adapter.items.last() is ViewTypeItem)
        val today = (adapter.items[1] as TodayHorizontalList).items
        // Row order: home card, verse, saint, rosary, prayer of the day.
        assertEquals(
            listOf(HomeCardItem::class.java, PhraseDay::class.java, Saint::class.java, Terco::class.java, Prayer::class.java),
            today.map { it.javaClass })
        assertEquals("Saint Sample the Elder", (today[2] as Saint).name)
        // The home card's subtitle is the reminder of the sample day.
        assertEquals("A sample reminder", (today[0] as HomeCardItem).subTitleCard)

        val app = RuntimeEnvironment.getApplication()
        // Position 0 is the liturgy card, which opens the reader with the whole DailyItem as a
        // serializable extra.
        rowView(0).performClick()
        // A condition that is true at once still idles the looper once, which is enough for the
        // click's start to be recorded.
        waitUntil("the reader") { true }
        val reader = shadowOf(app).nextStartedActivity
        assertEquals(LiturgyFlowActivity::class.java.name, reader.component!!.className)
        assertEquals("Saint Sample the Elder", (reader.getSerializableExtra("extra_liturgy") as DailyItem).saint.name)

        // The Today row is a nested RecyclerView, measured on its own so that its first cards get
        // view holders.
        val row = rowView(1).findViewById<RecyclerView>(R.id.recycler_view_row)
        row.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        row.layout(0, 0, 1200, 600)
        // Only the first three cards (home, verse, saint) are clicked, in row order.
        val expected = listOf(RememberActivity::class.java, VersicleActivity::class.java, SaintActivity::class.java)
        expected.forEachIndexed { index, screen ->
            row.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
            waitUntil("a click of card $index") { true }
            // nextStartedActivity removes each start as it is read, so each card is checked
            // against its own intent.
            assertEquals("card $index", screen.name, shadowOf(app).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun redrawingTheTodayRowAddsNoObserversToTheScreen() {
        seedLiturgyFor()
        val adapter = openFeed()
        rowView(1)
        // LifecycleRegistry exposes its observer count; binding the row again must leave it
        // unchanged.
        val observers = (fragment.lifecycle as LifecycleRegistry).observerCount

        adapter.notifyDataSetChanged()
        rowView(1)
        assertEquals(observers, (fragment.lifecycle as LifecycleRegistry).observerCount)
    }

    @Test
    fun withoutTheDaysLiturgyTheTodayRowStillShowsTheVerseAndRosary() {
        LocalServices.seed()
        // The liturgy day is not copied here, but the rosary still gets today's weekday.
        rosaryForToday()
        // Deletes today's file in case a sample carries today's name, so that the day has no
        // liturgy.
        File(LocalServices.storeFolder, "liturgy-en/${dayKey()}.json").delete()
        val adapter = openFeed()

        assertFalse(adapter.items.any { it is DailyItem })
        val today = (adapter.items.first { it is TodayHorizontalList } as TodayHorizontalList).items
        assertTrue(today.any { it is PhraseDay })
        assertTrue(today.any { it is Terco })
        // The saint and the home card drop out of the row together with the liturgy file.
        assertFalse(today.any { it is Saint || it is HomeCardItem })
    }

    @Test
    fun theInviteCardSharesAndASharedInviteRaisesTheShareChallenge() {
        seedLiturgyFor()
        // Challenges are started first so that the share has a challenge to raise.
        org.koin.core.context.GlobalContext.get().get<unnamed.ChallengeUseCase>().start()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        val adapter = openFeed()

        // The invite is the first TitlePrayerItem row, found by its type rather than by a fixed
        // position.
        val invite = rowView(adapter.items.indexOfFirst { it is TitlePrayerItem }).findViewById<View>(R.id.button)
        assertTrue(invite.isShown)
        invite.performClick()
        val activity = shadowOf(fragment.requireActivity())
        // The share is started for a result, so the chooser appears among the fragment activity's
        // pending starts for result.
        waitUntil("the share chooser") { activity.peekNextStartedActivityForResult() != null }
        val chooser = activity.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Returning RESULT_OK for the chooser acts as a completed share.
        activity.receiveResult(chooser, android.app.Activity.RESULT_OK, null)
        val app = RuntimeEnvironment.getApplication()
        // The share raises its challenge to a level-up, whose screen start is polled for.
        waitUntil("the level-up") {
            shadowOf(app).nextStartedActivity?.component?.className == com.drasavel.challenges.ui.detail.ChallengeLevelUpActivity::class.java.name
        }
    }
}
