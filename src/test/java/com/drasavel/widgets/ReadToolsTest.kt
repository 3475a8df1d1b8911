/*
 * Tests the reading tools of the prayer reader: font size, night mode for unpaid and paid users,
 * the player buttons and sharing, plus the share button of a novena feedback screen. Each test
 * starts from seeded local services, no purchases and a filled prayer store, and most open a
 * reader with openPrayer. openSettings taps the reader's settings button and returns the root of
 * the dialog it shows, because the settings views live in that dialog's window and not in the
 * activity's layout.
 */
package com.drasavel.widgets

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.drasavel.R
import com.drasavel.buyAnnualPlan
import com.drasavel.fillPrayerStore
import com.drasavel.openPrayer
import com.drasavel.subscription.ui.SubscriptionActivity
import com.teltenix.novena.ui.flow.feedback.NovenaFeedbackFragment
import com.drasavel.waitUntil
import localservices.LocalServices
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BillingHelper
import unnamed.PlayerCommand

@RunWith(RobolectricTestRunner::class)
class ReadToolsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        LocalServices.seed()
        BillingHelper.clearPurchases()
        // The store is filled before each test so openPrayer finds the sample prayers by title.
        fillPrayerStore()
    }

    @After
    fun tearDown() {
        BillingHelper.clearPurchases()
        stopKoin()
    }

    private fun openSettings(activity: FragmentActivity): View {
        assertTrue(activity.findViewById<View>(R.id.btnSettings).isShown)
        activity.findViewById<View>(R.id.btnSettings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The settings dialog is a DialogFragment added under the tag "show". The !! calls fail if
        // it has not been shown yet, which is why the looper is idled first.
        return (activity.supportFragmentManager.findFragmentByTag("show") as DialogFragment).dialog!!.window!!.decorView
    }

    /**
     * textSize is in pixels; in Robolectric's default mdpi configuration it equals the size in sp.
     */
    private fun textSize(activity: FragmentActivity) = activity.findViewById<TextView>(R.id.readContent).textSize

    @Test
    fun aBiggerFontShowsInTheOpenReaderAndStays() {
        val reader = openPrayer("Sample morning prayer")
        assertEquals(16f, textSize(reader))

        openSettings(reader).findViewById<View>(R.id.action_font_2).performClick()
        // The new size is applied asynchronously, so the test waits for it.
        waitUntil { textSize(reader) == 22f }

        // A reader opened afterwards starts at the new size, so the choice is stored and not only
        // applied to the open screen.
        assertEquals(22f, textSize(openPrayer("Sample evening prayer")))
    }

    @Test
    fun nightModeAsksAnUnpaidUserToSubscribeAndDarkensThePaidUsersReader() {
        val reader = openPrayer("Sample morning prayer")
        openSettings(reader).findViewById<Switch>(R.id.day_night).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A user without a purchase is sent to the subscription screen instead.
        assertEquals(SubscriptionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(Color.BLACK, reader.findViewById<TextView>(R.id.readContent).currentTextColor)

        buyAnnualPlan()
        // Empties the queue of started activities, so the earlier subscription screen does not
        // count in the paid case.
        shadowOf(app).clearNextStartedActivities()
        openSettings(reader).findViewById<Switch>(R.id.day_night).performClick()
        // For a paid user the switch turns the reading text white.
        waitUntil { reader.findViewById<TextView>(R.id.readContent).currentTextColor == Color.WHITE }
    }

    @Test
    fun playingAfterAPauseShowsOnlyThePlayerButton() {
        val tools = openPrayer("Sample morning prayer").findViewById<ReadToolsWidget>(R.id.readTools)
        tools.setPlayerImagesState(PlayerCommand.Pause(R.drawable.ic_play))
        tools.setPlayerImagesState(PlayerCommand.Play(R.drawable.ic_pause))
        assertEquals(View.VISIBLE, tools.btnPlayer.visibility)
        // INVISIBLE rather than GONE, so the play button keeps its place in the layout.
        assertEquals(View.INVISIBLE, tools.findViewById<View>(R.id.btnPlay).visibility)
    }

    @Test
    fun sharingAReadingSendsItsText() {
        val reader = openPrayer("Sample morning prayer")
        assertTrue(reader.findViewById<View>(R.id.btnShare).isShown)
        reader.findViewById<View>(R.id.btnShare).performClick()
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The sent text contains the prayer's words.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("thank you for this new day"))
    }

    @Test
    fun sharingAFeedbackScreenSendsItsPictureThroughAContentUri() {
        // A bare FragmentActivity hosts the fragment, so no reader screen is involved.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val feedback = NovenaFeedbackFragment().apply { arguments = NovenaFeedbackFragment.createArguments(1, false) }
        // commitNow adds the fragment synchronously, so its views exist right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, feedback).commitNow()
        // The share button gets its listener later than its view, so the click waits for it.
        waitUntil { activity.findViewById<View>(R.id.feed_share_button).hasOnClickListeners() }
        activity.findViewById<View>(R.id.feed_share_button).performClick()

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/png", share.type)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The picture is passed as a content uri under this file provider authority, not as a file
        // path.
        assertEquals("content://com.drasavel.fileprovider", "${uri.scheme}://${uri.authority}")
        // the picture behind the uri, in the app's cache
        assertNotNull(BitmapFactory.decodeFile(File(app.cacheDir, "shared/${uri.lastPathSegment}").path))
    }
}
