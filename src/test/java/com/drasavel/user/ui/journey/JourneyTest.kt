/*
 * Checks the journey screen, the list built from readings reported to ChallengeUseCase. A test
 * reports its readings first, then opens UserJourneyActivity and waits with idleUntil for the
 * adapter to reach the expected count. texts() lays the RecyclerView out at a fixed size so the
 * rows exist as view holders, then reads every non-empty text of one row.
 */
package com.drasavel.user.ui.journey

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ChallengeType
import unnamed.ChallengeUseCase
import unnamed.idleUntil
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class JourneyTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun finishedReadingsShowInTheJourney() {
        // A prayer and a chaplet are finished: each reports to the challenge engine
        val challenges = GlobalContext.get().get<ChallengeUseCase>()
        // subscribeOn moves the work off the main thread the test runs on, and blockingGet waits
        // so the entry exists before the screen opens.
        challenges.updateChallenge(ChallengeType.PRAYER).subscribeOn(Schedulers.io()).blockingGet()
        challenges.updateChallenge(ChallengeType.CHAPLETS).subscribeOn(Schedulers.io()).blockingGet()
        // Sharing is no reading: it leaves no row
        challenges.updateChallenge(ChallengeType.SHARE).subscribeOn(Schedulers.io()).blockingGet()

        val rv = openJourney()
        // Two readings give four rows: the title, the two entries and the year.
        idleUntil { rv.adapter!!.itemCount == 4 }
        // The title, the year's entries newest first, then the year
        assertEquals(listOf("My journey", "Chaplet", "Prayer", Calendar.getInstance().get(Calendar.YEAR).toString()),
            (0 until 4).map { texts(rv, it).first() })
    }

    @Test
    fun anEmptyJourneyShowsOnlyItsTitle() {
        val rv = openJourney()
        // The first emission brings at least the title. The pause and the extra idle give any
        // later emission time to land before the count is checked, so a count of one means nothing
        // else arrived.
        idleUntil { rv.adapter!!.itemCount > 0 }
        Thread.sleep(300)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, rv.adapter!!.itemCount)
        assertEquals("My journey", texts(rv, 0).first())
    }

    private fun openJourney(): RecyclerView {
        val activity = Robolectric.buildActivity(UserJourneyActivity::class.java,
            UserJourneyActivity.createIntent(app)).setup().get()
        return activity.findViewById(R.id.rvJourney)
    }

    /** The non-empty texts of a row, in layout order. */
    private fun texts(rv: RecyclerView, position: Int): List<String> {
        // A fixed 1080 by 1920 measure and layout makes the RecyclerView create and bind its view
        // holders; without it, findViewHolderForAdapterPosition finds none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        val out = ArrayList<String>()
        // Depth-first walk: a view's own text is taken before a group's children are visited in
        // index order, which gives the row's layout order.
        fun walk(v: View) {
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        // The row must fall within the 1920-pixel height, otherwise the holder is null and !!
        // throws.
        walk(rv.findViewHolderForAdapterPosition(position)!!.itemView)
        return out
    }
}
