/*
 * Robolectric tests of the prayers tab, CardPrayerFragment, hosted in a bare FragmentActivity.
 * rows reads the CompositeAdapter's items directly, so checks see the mixed list of PrayerSearch,
 * Chaplet, TercoItem, ViewTypeItem and ErrorItem rows. Connectivity is switched with
 * actAsConnected and actAsOffline. Tests that never connect expect the offline results, and
 * tearDown switches back to offline after every test. Filtering is exercised through the search
 * field and the tag list, with waitUntil polling until the rows settle.
 */
package com.drasavel.prayers.ui.pray

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import com.drasavel.actAsConnected
import com.drasavel.actAsOffline
import com.drasavel.waitUntil
import localservices.LocalServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import io.reactivex.schedulers.Schedulers
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.drasavel.prayers.ui.prayers.detail.PrayersDetailActivity
import com.teltenix.novena.ui.flow.NovenaFlowActivity
import unnamed.Chaplet
import unnamed.CompositeAdapter
import unnamed.ErrorItem
import unnamed.PrayerSearch
import unnamed.ResultState
import unnamed.Subscribable
import unnamed.TercoItem
import unnamed.TercoStateSource
import unnamed.ViewTypeItem

@RunWith(RobolectricTestRunner::class)
class PrayersTabTest {

    @Before
    fun setUp() {
        LocalServices.seed()
    }

    @After
    fun tearDown() {
        actAsOffline()
        stopKoin()
    }

    private fun openTab(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CardPrayerFragment.newInstance()).commitNow()
        return activity
    }

    private fun clickFirstTag(activity: FragmentActivity) {
        val tags = activity.findViewById<RecyclerView>(R.id.recyclerFilter)
        // An unmeasured RecyclerView binds no view holders; measuring and laying it out 1000 by
        // 100 binds the first tag, so findViewHolderForAdapterPosition(0) is not null.
        tags.measure(0, 0); tags.layout(0, 0, 1000, 100)
        tags.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    private fun rows(activity: FragmentActivity) =
        (activity.findViewById<RecyclerView>(R.id.recyclerPrayers).adapter as CompositeAdapter).items

    @Test
    fun theListMixesPrayersNovenasAndRosariesAndNarrowsBySearchAndTag() {
        actAsConnected()
        // the rosaries that the Today tab stores at start; novenas and prayers load on first use
        GlobalContext.get().get<TercoStateSource>().observeState().subscribeOn(Schedulers.io()).blockingGet()
        val activity = openTab()
        waitUntil { rows(activity).any { it is PrayerSearch } }
        val all = rows(activity).toList()
        // The seed has three prayers, and all of them must be listed.
        assertEquals(3, all.count { it is PrayerSearch })
        assertTrue(all.map { it.javaClass.simpleName }.toString(), all.any { it is Chaplet } && all.any { it is TercoItem })
        // unpaid: the ad row sits third
        assertTrue(all[2] is ViewTypeItem)

        // a prayer row opens its reader
        val list = activity.findViewById<RecyclerView>(R.id.recyclerPrayers)
        // A 4000-pixel height lays out enough rows that both the prayer and the novena rows have
        // view holders to click.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        val first = all.indexOfFirst { it is PrayerSearch }
        list.findViewHolderForAdapterPosition(first)!!.itemView.performClick()
        // nextStartedActivity removes the intent it returns, so the read at the novena click sees
        // only that click's launch.
        val reader = shadowOf(activity.application).nextStartedActivity
        assertEquals(PrayersDetailActivity::class.java.name, reader.component!!.className)
        assertEquals((all[first] as PrayerSearch).name, reader.getStringExtra("EXTRA_READ"))
        // and a novena row its days
        list.findViewHolderForAdapterPosition(all.indexOfFirst { it is Chaplet })!!.itemView.performClick()
        assertEquals(NovenaFlowActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component!!.className)

        activity.findViewById<EditText>(R.id.edtSearch).setText("evening")
        // Waiting for the novenas to disappear shows the search has been applied before the prayer
        // names are read.
        waitUntil { rows(activity).none { it is Chaplet } }
        // Only one seeded prayer matches "evening".
        assertEquals(listOf("Sample evening prayer"), rows(activity).filterIsInstance<PrayerSearch>().map { it.name })

        activity.findViewById<EditText>(R.id.edtSearch).setText("")
        waitUntil { rows(activity).any { it is Chaplet } }
        // the first tag is "prayer": switching it off leaves novenas and rosaries
        clickFirstTag(activity)
        // With the prayer tag off, the list keeps novenas and rosaries and drops every
        // PrayerSearch row.
        waitUntil { rows(activity).none { it is PrayerSearch } }
        assertTrue(rows(activity).any { it is Chaplet } && rows(activity).any { it is TercoItem })
    }

    @Test
    fun offlineTheListShowsTheErrorRow() {
        val activity = openTab()
        waitUntil { rows(activity).any { it is ErrorItem } }
        assertTrue(rows(activity).none { it is PrayerSearch })
    }

    @Test
    fun theConnectionCheckSucceedsOnlyWhenConnected() {
        // The connection check from Koin reports one ResultState per observe call.
        val check = GlobalContext.get().get<Subscribable>()
        // Synchronized because the callbacks may arrive on another thread while waitUntil reads
        // the size.
        val results = java.util.Collections.synchronizedList(mutableListOf<ResultState>())
        check.observe { results += it }
        waitUntil { results.size == 1 }
        actAsConnected()
        check.observe { results += it }
        waitUntil { results.size == 2 }
        // The first observe ran offline and failed; the second ran after actAsConnected and
        // succeeded, in that order.
        assertEquals(listOf(ResultState.Failure, ResultState.Success), results.toList())
    }

    @Test
    fun aSearchWithCapitalsFindsThePrayerAndKeepsItWhenItsTagIsSwitchedBackOn() {
        actAsConnected()
        val activity = openTab()
        waitUntil { rows(activity).any { it is PrayerSearch } }
        // The capital E must still match "Sample evening prayer", so the search ignores case.
        activity.findViewById<EditText>(R.id.edtSearch).setText("Evening")
        waitUntil { rows(activity).none { it is Chaplet } }
        assertEquals(listOf("Sample evening prayer"), rows(activity).filterIsInstance<PrayerSearch>().map { it.name })

        // the first tag is "prayer": off hides the prayer, on brings it back under the same search
        clickFirstTag(activity)
        waitUntil { rows(activity).none { it is PrayerSearch } }
        clickFirstTag(activity)
        waitUntil { rows(activity).any { it is PrayerSearch } }
        // Turning the tag back on must bring the prayer back under the same search, so the search
        // text survives the tag toggles.
        assertEquals(listOf("Sample evening prayer"), rows(activity).filterIsInstance<PrayerSearch>().map { it.name })
    }
}
