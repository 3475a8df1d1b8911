/*
 * Checks the challenge rules through the injected ChallengeUseCase, PlanService and
 * DayCounterStore. A prayer levels up once, and the level-up screen's video adds its coins a
 * second time. A daily challenge scores once a day, and the streak grows on consecutive days but
 * resets after a gap. Rx work runs on an io thread and is awaited, so each assertion sees the
 * stored result. Objects are fetched through getters because the global context is stopped after
 * every test.
 */
package com.drasavel.challenges

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import com.drasavel.challenges.rules.ChallengesRules
import com.drasavel.challenges.ui.detail.ChallengeLevelUpActivity
import com.drasavel.challenges.ui.list.UserListChallengesFragment
import io.reactivex.schedulers.Schedulers
import localservices.LocalServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppPreferences
import unnamed.ChallengeStatus
import unnamed.ChallengeType
import unnamed.ChallengeUseCase
import unnamed.DayCounterStore
import unnamed.GameEvent
import unnamed.PlanService
import unnamed.PrefKeys
import unnamed.idleUntil
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ChallengesTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Getters, not stored values, so each use resolves from the Koin context that is current.
     */
    private val koin get() = GlobalContext.get()
    private val challenges get() = koin.get<ChallengeUseCase>()
    private val coins get() = koin.get<DayCounterStore>()

    @After
    fun tearDown() {
        // Stopping Koin clears the global context so the next test's application can start a fresh
        // one.
        stopKoin()
    }

    @Test
    fun theListShowsTheTenChallenges() {
        // A bare AppCompatActivity hosts the fragment, so only the list screen itself is
        // exercised.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, UserListChallengesFragment.create()).commitNow()
        val rv = host.findViewById<RecyclerView>(R.id.recyclerChallenges)
        // The rows arrive after the fragment's load, so the count is polled rather than checked
        // once.
        idleUntil { rv.adapter!!.itemCount == 10 }
    }

    @Test
    fun aFinishedPrayerLevelsUpAndTheVideoDoublesItsCoins() {
        // Challenges are started and awaited before any update is scored.
        challenges.start().subscribeOn(Schedulers.io()).blockingAwait()
        // Level 1 of Prayer needs one prayer; its coins are the next goal (3) times 10
        assertEquals(GameEvent.LevelUp(1, 30, ChallengesRules.Prayer), update(ChallengeType.PRAYER))
        // A second prayer right after the level-up reaches no new goal; the status then holds 1
        // point at level 1.
        assertEquals(GameEvent.Idle, update(ChallengeType.PRAYER))
        assertEquals(ChallengeStatus.CurrentStatus(1, 1), status(ChallengeType.PRAYER))
        // Coins are read after the level-up and before the video, so the expected total is this
        // value plus the 30 of the level.
        val earned = coins.getTotal()

        // The rewarded_video setting "reward" makes the video grant its reward, so the screen can
        // pay out.
        LocalServices.putSetting("ads", "rewarded_video", "reward")
        val levelUp = Robolectric.buildActivity(ChallengeLevelUpActivity::class.java,
            ChallengeLevelUpActivity.createIntent(app, 1, 30, ChallengesRules.Prayer)).setup().get()
        levelUp.findViewById<View>(R.id.btnReward).performClick()
        idleUntil { levelUp.isFinishing }
        // The video doubles the level's coins: the 30 earned at the level-up are added a second
        // time.
        assertEquals(earned + 30, coins.getTotal())
    }

    @Test
    fun withoutAVideoTheLevelUpStaysOpenAndHidesItsVideoButton() {
        // "fail" leaves the level-up screen with no rewarded video to show.
        LocalServices.putSetting("ads", "rewarded_video", "fail")
        val levelUp = Robolectric.buildActivity(ChallengeLevelUpActivity::class.java,
            ChallengeLevelUpActivity.createIntent(app, 1, 30, ChallengesRules.Prayer)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(levelUp.isFinishing)
        // Without a video, the reward button is GONE and the screen stays open.
        assertEquals(View.GONE, levelUp.findViewById<View>(R.id.btnReward).visibility)
    }

    @Test
    fun aDailyChallengeScoresOncePerDay() {
        challenges.start().subscribeOn(Schedulers.io()).blockingAwait()
        // Reflexions levels up on its first count, like Prayer, with the same 30 coins.
        assertEquals(GameEvent.LevelUp(1, 30, ChallengesRules.Reflexions), update(ChallengeType.REFLEXIONS))
        // A second update on the same day does not score: the status stays at 0 points and level
        // 1.
        update(ChallengeType.REFLEXIONS)
        assertEquals(ChallengeStatus.CurrentStatus(0, 1), status(ChallengeType.REFLEXIONS))
    }

    @Test
    fun theStreakCountsConsecutiveDaysAndBreaksAfterAGap() {
        challenges.start().subscribeOn(Schedulers.io()).blockingAwait()
        val plans = koin.get<PlanService>()
        // Gives the streak a saved progress, so the next counted day adds to it, as the status (2,
        // 1) below shows.
        plans.saveProgress(ChallengeType.CONSECUTIVES.name, 1, 1).subscribeOn(Schedulers.io()).blockingAwait()

        // Last counted yesterday: today goes on with the streak
        streakLastCounted(daysAgo = 1)
        // The update of any challenge reaches the streak here; a share only serves to trigger it.
        update(ChallengeType.SHARE)
        assertEquals(ChallengeStatus.CurrentStatus(2, 1), status(ChallengeType.CONSECUTIVES))

        // Last counted three days ago: the streak's points start again, its level stays
        streakLastCounted(daysAgo = 3)
        update(ChallengeType.SHARE)
        // After a two-day gap, the points go back to 0 while level 1 is kept.
        assertEquals(ChallengeStatus.CurrentStatus(0, 1), status(ChallengeType.CONSECUTIVES))
    }

    /** The days are kept as dates: the last counted one is set, and today is made a new day. */
    private fun streakLastCounted(daysAgo: Int) {
        val prefs = koin.get<AppPreferences>()
        // Calendar arithmetic crosses month and year bounds, so one day before the first of a
        // month is the last day of the previous month.
        val day = Calendar.getInstance().apply { add(Calendar.DATE, -daysAgo) }.time
        // Written in yyyyMMdd form with the default locale.
        prefs.saveValue(PrefKeys.lastStreakDateKey, SimpleDateFormat("yyyyMMdd").format(day))
        prefs.saveValue(PrefKeys.streakCheckKey, "")
    }

    /**
     * Blocks until one update's event arrives: GameEvent.LevelUp with its level, coins and rules,
     * or Idle.
     */
    private fun update(type: ChallengeType) =
        challenges.updateChallenge(type).subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Reads the stored status of the plan named after the challenge type.
     */
    private fun status(type: ChallengeType) =
        koin.get<PlanService>().observePlan(type.name).subscribeOn(Schedulers.io()).blockingGet()
}
