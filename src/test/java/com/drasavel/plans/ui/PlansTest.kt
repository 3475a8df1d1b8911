package com.drasavel.plans.ui

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.drasavel.R
import com.drasavel.plans.ui.flow.PlanFlowActivity
import com.drasavel.plans.ui.flow.alarm.reminder.PlanReminderReceiver
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import localservices.LocalServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import unnamed.CrashLogger
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.PlanRepository
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlansTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val psalms = "Sample plan: a week of psalms"

    @Before
    fun setUp() {
        LocalServices.seed()
        bindAppModuleBeans()
    }

    private fun bindAppModuleBeans() {
        // AppModule binds these; until the Application loads it, the test does.
        if (GlobalContext.get().getOrNull<CrashLogger>() == null) loadKoinModules(module {
            factory { CrashLogger { it.printStackTrace() } }
            single { app.getSystemService(Context.ALARM_SERVICE) as AlarmManager }
            single { app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }
        })
    }

    @After
    fun tearDown() = stopKoin()

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    private fun <T> io(single: Single<T>): T = single.subscribeOn(Schedulers.io()).blockingGet()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }



    @Test
    fun thePlansTabListsTheStoredPlansAndOpensThem() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = NavHostFragment.create(R.navigation.plans_navigation)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val list = activity.findViewById<RecyclerView>(R.id.y)
        waitFor { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PlanFlowActivity::class.java.name, started.component!!.className)
        assertEquals(psalms, started.getStringExtra("EXTRA_PLAN"))

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { host.navController.currentDestination!!.id == R.id.f }
    }
}
