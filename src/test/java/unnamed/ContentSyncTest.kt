package unnamed

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import localservices.LocalServices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContentSyncTest {

    private val koin get() = GlobalContext.get()

    @Before
    fun seed() {
        LocalServices.seed(overwrite = true)
    }

    @After
    fun tearDown() {
        LocalServices.putSetting("remote_config", "plan_update", false)
        LocalServices.putSetting("remote_config", "novena_update", false)
        LocalServices.putSetting("remote_config", "prayer_update", false)
        stopKoin()
    }

    private fun <T> Single<T>.await(): T {
        var result: T? = null
        subscribeOn(Schedulers.io()).subscribe { it -> result = it }
        idleUntil { result != null }
        return result!!
    }

    private fun prayers() = koin.get<PrayersStore>().fetchPrayers().await().map { it.name }
    private fun plans() = koin.get<PlanStore>().fetchPlans().await().map { it.name }
    private fun novenas() = koin.get<NovenaDao>().getFavorites().await()

    @Test
    fun contentLoadsFromTheStoreOnceThenFromRoom() {
        val firstPrayers = prayers()
        val firstPlans = plans()
        val firstNovenas = novenas().map { it.name }
        assertTrue(firstPrayers.isNotEmpty() && firstPlans.isNotEmpty() && firstNovenas.isNotEmpty())

        LocalServices.storeFolder.deleteRecursively()

        assertEquals(firstPrayers, prayers())
        assertEquals(firstPlans, plans())
        assertEquals(firstNovenas, novenas().map { it.name })
    }

    @Test
    fun theNovenaFlagReloadsTheNovenasAndKeepsTheirProgress() {
        LocalServices.putSetting("remote_config", "novena_update", true)
        val novena = novenas().first()
        koin.get<NovenaRepository>().getDay(novena, 0).toSingleDefault(Unit).await()

        rename("novenas-en/novenas.json", "Day 2 - Reflection")

        val reloaded = novenas().single { it.name == novena.name }
        assertEquals("Renamed", reloaded.days[1].texts[1].title)
        assertTrue(reloaded.days[0].done)
    }

    @Test
    fun thePrayerFlagReloadsThePrayersAndKeepsTheirLikes() {
        LocalServices.putSetting("remote_config", "prayer_update", true)
        val store = koin.get<PrayersStore>()
        val prayer = store.fetchPrayers().await().first()
        prayer.completed = true
        store.updatePrayer(prayer).toSingleDefault(Unit).await()

        assertTrue(store.fetchPrayers().await().single { it.name == prayer.name }.completed)
    }

    @Test
    fun theRemoteConfigFlagForPlansReloadsPlansOnly() {
        LocalServices.putSetting("remote_config", "plan_update", true)
        val firstPrayers = prayers()
        val firstPlans = plans()

        rename("plan-en-v2/plans.json", firstPlans[0])
        rename("prayers-en/prayers.json", firstPrayers[0])

        assertEquals(firstPrayers, prayers())
        assertTrue("Renamed" in plans())
    }

    private fun rename(document: String, name: String) {
        val file = File(LocalServices.storeFolder, document)
        file.writeText(file.readText().replace("\"$name\"", "\"Renamed\""))
    }
}
