/*
 * Opens the saint, verse and remember screens directly from their intents over a seeded day and
 * checks the text each one shows. For the saint and verse screens, the test then clicks close and
 * checks that the day was counted for their challenge. Closing may either finish the screen or
 * start the level-up screen in its place, so both count as closed.
 */
package com.drasavel.liturgy.ui

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.drasavel.R
import com.drasavel.challenges.ui.detail.ChallengeLevelUpActivity
import com.drasavel.liturgy.ui.remember.RememberActivity
import com.drasavel.liturgy.ui.saint.SaintActivity
import com.drasavel.liturgy.ui.versicle.VersicleActivity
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
import org.robolectric.Shadows.shadowOf
import io.reactivex.schedulers.Schedulers
import unnamed.ChallengeStatus
import unnamed.ChallengeUseCase
import unnamed.DayCounterStore
import unnamed.PlanService
import unnamed.DayStatus
import unnamed.PhraseDay
import unnamed.PrefKeys
import unnamed.Saint

/** J7 (saint) and J8 (verse): each shows its content and closing counts its challenge; J9: the remember card. */
@RunWith(RobolectricTestRunner::class)
class DailyCardsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * markDay answers AlreadyCounted when the key was already marked today, so it tells whether
     * the close counted the day.
     */
    private fun counted(key: String) = GlobalContext.get().get<DayCounterStore>().markDay(key) == DayStatus.AlreadyCounted

    /**
     * Closed means finishing, or having started the level-up screen; peek leaves the started
     * intent queued.
     */
    private fun closed(activity: Activity) =
        activity.isFinishing || shadowOf(app).peekNextStartedActivity()?.component?.className == ChallengeLevelUpActivity::class.java.name

    @Test
    fun theSaintScreenShowsTheBioAndClosingCountsTheSaintChallenge() {
        seedLiturgyFor()
        // The bio is HTML, and the assertion below checks only its plain text, so the tags must be
        // rendered away.
        val saint = Saint("Saint Sample the Elder", "Sample shepherd.", "<p>He looked after the poor.</p>", "")
        val activity = Robolectric.buildActivity(SaintActivity::class.java, SaintActivity.createIntent(app, saint)).setup().get()

        assertEquals("Saint Sample the Elder", activity.findViewById<com.teltenix.sanctustextview.SanctusTextView>(R.id.readTitle).text.toString())
        assertTrue(activity.findViewById<com.teltenix.sanctustextview.SanctusTextView>(R.id.readContent).text.contains("He looked after the poor."))
        activity.findViewById<ImageView>(R.id.closeButton).performClick()
        // Polls the looper, since the count and the close follow background work.
        waitUntil("the close") { closed(activity) }
        assertTrue(counted(PrefKeys.sanctus))
    }

    @Test
    fun theVerseScreenShowsTheVerseWithoutItsNumbersAndClosingCountsTheVersiclesChallenge() {
        seedLiturgyFor()
        // The text puts each verse's number before it (1 and 2 here); the screen must drop every
        // digit.
        val verse = PhraseDay("ps-1-1-2", "1 Happy the one 2 who delights in the law")
        val activity = Robolectric.buildActivity(VersicleActivity::class.java, VersicleActivity.createIntent(app, verse)).setup().get()

        val text = activity.findViewById<com.teltenix.sanctustextview.SanctusTextView>(R.id.phraseText).text.toString()
        // The rendered text is the assertion message, so a failure shows what was displayed.
        assertTrue(text, text.contains("Happy the one") && text.none { it.isDigit() })
        activity.findViewById<ImageView>(R.id.closeButton).performClick()
        waitUntil("the close") { closed(activity) }
        assertTrue(counted(PrefKeys.versicles))
    }

    @Test
    fun theRememberScreenShowsTheDaysHomeCard() {
        seedLiturgyFor()
        val activity = Robolectric.buildActivity(RememberActivity::class.java, RememberActivity.createIntent(app)).setup().get()
        val content = activity.findViewById<android.widget.TextView>(R.id.readContent)

        // The card loads after the screen opens; a finishing screen also ends the wait, so the
        // assertions below report what went wrong.
        waitUntil("the card") { content.text.isNotEmpty() || activity.isFinishing }
        // The title joins the word "Remember" with the day card's subtitle from the seeded sample.
        assertEquals("Remember A sample reminder", activity.findViewById<android.widget.TextView>(R.id.readTitle).text.toString())
        assertTrue(content.text.contains("thank someone who helped you"))
    }
}
