/*
 * Writes one Reflexion through the Room DAO built by AppDataBase.buildReflexionDao and reads the
 * stored list back, expecting exactly that item. Both calls run on io-scheduler threads and block
 * until done, and Koin is stopped after the test.
 */
package com.drasavel.user.ui.tab.reflexion.infrastructure

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.Reflexion
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ReflexDaoTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aSavedReflexionIsReadBack() {
        val dao = AppDataBase.buildReflexionDao(RuntimeEnvironment.getApplication())
        // A fixed instant keeps the expected value independent of the clock.
        val song = Reflexion("uuid-1", Date(1_700_000_000_000), "first", "second", "psalm", "gospel", "phrase", "my reflexion")

        // Room refuses database work on the main thread, and the test runs on it.
        Completable.fromAction { dao.add(song) }.subscribeOn(Schedulers.io()).blockingAwait()
        val items = dao.getItems().subscribeOn(Schedulers.io()).blockingGet()

        // The assertion needs the stored list to hold this item and nothing else.
        assertEquals(listOf(song), items)
    }
}
