/*
 * Drives the reflexion list and editor screens and checks what ends up in the SongRepository
 * resolved from Koin. setUp stores the day's four readings in AppPreferences, which the editor
 * shows as buttons and popups. writeAndSave plays through the editor opened from the list, then
 * hands its result back to the list by hand, since Robolectric builds each activity on its own.
 * textOf lays the list out before reading a row, and repositoryItems reads the stored reflexions
 * on an io-scheduler thread.
 */
package com.drasavel.user.ui.tab.reflexion.ui

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AppPreferences
import unnamed.MonthYear
import unnamed.PrefKeys
import unnamed.Reflexion
import unnamed.SongRepository
import unnamed.idleUntil
import java.io.IOException
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ReflexionsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The day's readings, as SyncService keeps them
        val prefs = GlobalContext.get().get<AppPreferences>()
        prefs.saveValue(PrefKeys.firstRead, "First reading")
        prefs.saveValue(PrefKeys.secondRead, "Psalm")
        prefs.saveValue(PrefKeys.thirdRead, "Second reading")
        prefs.saveValue(PrefKeys.lastRead, "Gospel")
        prefs.saveValue(PrefKeys.readCount, 4)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun writeEditAndDeleteAReflexion() {
        // The liturgy reader's "+" opens the list, which opens the editor at once
        val list = Robolectric.buildActivity(MyReflexionsActivity::class.java,
            MyReflexionsActivity.createIntent(app, true)).setup().get()
        // The empty view shows once the list has loaded with nothing stored.
        idleUntil { list.findViewById<View>(R.id.empty).visibility == View.VISIBLE }

        // The editor started by the list is the next intent queued on the application's shadow.
        writeAndSave(list, shadowOf(app).nextStartedActivity, "Peace be with you")
        val rv = list.findViewById<RecyclerView>(R.id.reflexions_list)
        // One reflexion gives two rows: a month header at 0 and the reflexion at 1.
        idleUntil { rv.adapter!!.itemCount == 2 }
        val now = Calendar.getInstance()
        // The header is built from the current month and year, which match a reflexion saved just
        // now.
        assertEquals(MonthYear(now.get(Calendar.MONTH), now.get(Calendar.YEAR)).title(), textOf(rv, 0, R.id.tvMonth))
        assertEquals("Peace be with you", textOf(rv, 1, R.id.tvReflexion))

        // Edit: the editor opens with the text, and saving replaces it
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnEdit).performClick()
        // The intent the edit button started, carrying the reflexion to the editor.
        val edit = shadowOf(app).nextStartedActivity
        writeAndSave(list, edit, "Peace and joy") { editor ->
            assertEquals("Peace be with you", editor.findViewById<EditText>(R.id.etReflexion).text.toString())
        }
        // There are still two rows after the edit, so saving replaced the text rather than adding
        // a second entry.
        idleUntil { rv.adapter!!.itemCount == 2 && textOf(rv, 1, R.id.tvReflexion) == "Peace and joy" }

        // Delete after confirming
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Tapping a row asks for confirmation before deleting.
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isShown)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { list.findViewById<View>(R.id.empty).visibility == View.VISIBLE }
        // The repository is empty too, not only the list on screen.
        assertEquals(0, repositoryItems().size)
    }

    @Test
    fun aDeleteThatFailsShowsTheErrorAndEndsTheLoading() {
        val stored = GlobalContext.get().get<SongRepository>()
        // The reflexion is stored through the real repository, before the override is loaded.
        stored.saveReflexion(Reflexion("r1", Date(), "First reading", "", "Psalm", "Gospel", "Gospel", "Peace"))
            .subscribeOn(Schedulers.io()).blockingAwait()
        // The database refuses the delete
        loadKoinModules(module(override = true) {
            single<SongRepository> {
                // Delegation passes every call to the stored repository except removeReflexion.
                // The module is loaded before the list is built, so the screen resolves this
                // object.
                object : SongRepository by stored {
                    override fun removeReflexion(reflexion: Reflexion) = Completable.error(IOException("disk full"))
                }
            }
        })
        val list = Robolectric.buildActivity(MyReflexionsActivity::class.java,
            MyReflexionsActivity.createIntent(app)).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.reflexions_list)
        // A header plus the one reflexion.
        idleUntil { rv.adapter!!.itemCount == 2 }
        assertEquals("Peace", textOf(rv, 1, R.id.tvReflexion))

        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The failure is reported with the connection error string.
        assertEquals(app.getString(R.string.error_connection), ShadowToast.getTextOfLatestToast())
        // The confirmation dialog is closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Reading goes through the override, which delegates to the stored repository, so the
        // reflexion is still there.
        assertEquals(1, repositoryItems().size)
    }

    @Test
    fun anEmptyTextIsSavedAsIs() {
        // The editor is opened on its own, with no intent from the list.
        val editor = Robolectric.buildActivity(CreateReflexionActivity::class.java,
            CreateReflexionActivity.createIntent(app)).setup().get()
        // The second reading shows on a four-reading day; the popups show the day's texts
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.btnSecond).visibility)
        editor.findViewById<View>(R.id.btnGospel).performClick()
        // Drains the main looper so the popup is shown before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Gospel", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textContent).text.toString())

        editor.findViewById<View>(R.id.tvSave).performClick()
        idleUntil { editor.isFinishing }
        // Nothing was typed, so the one stored reflexion has an empty text.
        assertEquals(listOf(""), repositoryItems().map { it.reflexion })
    }

    private fun writeAndSave(list: Activity, intent: android.content.Intent, text: String,
                             check: (Activity) -> Unit = {}) {
        // The intent must target the editor before it is used to build one.
        assertEquals(CreateReflexionActivity::class.java.name, intent.component!!.className)
        val editor = Robolectric.buildActivity(CreateReflexionActivity::class.java, intent).setup().get()
        // Lets the editor load, so check sees the text already placed for an edit.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        check(editor)
        editor.findViewById<EditText>(R.id.etReflexion).setText(text)
        editor.findViewById<View>(R.id.tvSave).performClick()
        idleUntil { editor.isFinishing }
        // The editor finishes with RESULT_OK after saving.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // The two activities are not linked, so the editor's result is delivered to the list here,
        // as the system would deliver it on return.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null)
    }

    private fun textOf(rv: RecyclerView, position: Int, id: Int): String {
        // Laying out at a fixed 1080 by 1920 size binds the visible rows, so the holder at the
        // position exists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    private fun repositoryItems() =
        GlobalContext.get().get<SongRepository>().getReflexions().subscribeOn(Schedulers.io()).blockingGet()
}
