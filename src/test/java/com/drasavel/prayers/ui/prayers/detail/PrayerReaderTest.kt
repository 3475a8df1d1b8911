/*
 * Robolectric tests of the prayer reader and the audio PlayerActivity. Sound comes from a JDK
 * HttpServer on a free local port that serves a fixed 2048-byte body. ShadowMediaPlayer reports
 * 120 seconds of media, and every player shadow created is collected in players so tests can wait
 * for one to start. progressPolls counts the MediaPlayerController callbacks waiting in the main
 * looper's queue, which shows how many progress updates are scheduled. tearDown stops the server
 * and Koin.
 */
package com.drasavel.prayers.ui.prayers.detail

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.Message
import android.view.View
import android.widget.TextView
import com.drasavel.R
import com.drasavel.ads.AdsActivity
import com.drasavel.fillPrayerStore
import com.drasavel.openPrayer
import com.drasavel.tools.players.ui.PlayerActivity
import com.drasavel.waitUntil
import com.sun.net.httpserver.HttpServer
import io.reactivex.schedulers.Schedulers
import localservices.LocalServices
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import unnamed.MediaPlayerController
import unnamed.PrayersStore
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class PrayerReaderTest {

    private val app = RuntimeEnvironment.getApplication()
    private val players = ArrayList<ShadowMediaPlayer>()
    private var server: HttpServer? = null
    /**
     * Byte values 0 to 255, wrapped to signed bytes and repeated eight times, so a cut or
     * reordered download fails the array comparison.
     */
    private val sound = ByteArray(2048) { it.toByte() }

    @Before
    fun setUp() {
        LocalServices.seed()
        // The MediaInfo is a 120,000 ms duration with a preparation delay of 0, so players start
        // as soon as they are prepared.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(120_000, 0) }
        // Records each media player shadow as it is created, so players can be searched by state
        // later.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
    }

    @After
    fun tearDown() {
        server?.stop(0)
        stopKoin()
    }

    private fun store(): PrayersStore = GlobalContext.get().get()

    /** The store's own prayer document, its one prayer's sound at [soundUrl]. */
    private fun fillPrayers(soundUrl: String) {
        // A single prayer named Ave with its sound_url set to the given address, written into the
        // store folder before fillPrayerStore runs.
        File(LocalServices.storeFolder, "prayers-en/prayers.json").writeText(
            """{"listOracoes": [{"name": "Ave", "main_category": "Marian", "category": "", "read": "Hail Mary",""" +
                """ "sound_url": "$soundUrl"}]}"""
        )
        fillPrayerStore()
    }

    private fun serveSound(): String {
        // Port 0 lets the system pick a free port, which is read back to build the returned URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/ave.mp3") { exchange ->
                exchange.sendResponseHeaders(200, sound.size.toLong())
                // use closes the response body, which ends the exchange so the client's download
                // completes.
                exchange.responseBody.use { it.write(sound) }
            }
            start()
        }
        return "http://127.0.0.1:${server!!.address.port}/ave.mp3"
    }

    private fun awaitPlayingPlayer(): ShadowMediaPlayer {
        waitUntil { players.any { it.state == ShadowMediaPlayer.State.STARTED } }
        // Returns the first player found in the STARTED state once one exists.
        return players.first { it.state == ShadowMediaPlayer.State.STARTED }
    }

    /** The audio player screen for the sound at [url], set up. */
    private fun openPlayer(url: String) = Robolectric.buildActivity(PlayerActivity::class.java,
        Intent(app, PlayerActivity::class.java).putExtra("EXTRA_SOUND_URL", url).putExtra("EXTRA_TITLE", "Ave")).setup()

    /** The player's progress polls waiting in the main looper's queue. */
    private fun progressPolls(): Int {
        // Walks the MessageQueue's private linked list through reflection, from the mMessages head
        // along each message's next field.
        var message = ReflectionHelpers.getField<Message?>(Looper.getMainLooper().queue, "mMessages")
        var polls = 0
        while (message != null) {
            // Counts only runnables whose class is nested in MediaPlayerController, which is what
            // the $ after its name matches.
            if (message.callback?.javaClass?.name?.startsWith(MediaPlayerController::class.java.name + "\$") == true) polls++
            message = ReflectionHelpers.getField<Message?>(message, "next")
        }
        return polls
    }

    @Test
    fun aPrayerIsReadFavouritedAndLeftForTheAdBreak() {
        fillPrayerStore()
        val activity = openPrayer("Sample morning prayer")
        assertTrue(activity.findViewById<TextView>(R.id.readContent).text.contains("thank you for this new day"))

        assertTrue(activity.findViewById<View>(R.id.btnLike).isShown)
        activity.findViewById<View>(R.id.btnLike).performClick()
        waitUntil {
            // The like must be stored: the prayer read back from the store on an io thread is
            // marked completed.
            store().getPrayersByName("Sample morning prayer").subscribeOn(Schedulers.io()).blockingGet()[0].isCompleted
        }

        // unpaid: leaving the prayer goes through the ad break
        assertTrue(activity.findViewById<View>(R.id.btnBack).isShown)
        activity.findViewById<View>(R.id.btnBack).performClick()
        waitUntil { activity.isFinishing }
        // The back button finishes the reader and starts AdsActivity.
        assertEquals(AdsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun playDownloadsTheSoundAndPlaysTheFile() {
        fillPrayers(serveSound())
        // With both storage permissions granted, the player downloads the sound to a file before
        // playing it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = openPrayer("Ave")

        assertTrue(activity.findViewById<View>(R.id.btnPlayer).isShown)
        activity.findViewById<View>(R.id.btnPlayer).performClick()
        val player = awaitPlayingPlayer()

        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "sanctus/audios/Ave.mp3")
        assertArrayEquals(sound, file.readBytes())
        // The player plays the downloaded local file, not the URL.
        assertEquals(DataSource.toDataSource(file.absolutePath), player.dataSource)
    }

    @Test
    fun theSoundIsStreamedWhenThePermissionIsRefused() {
        // the stream takes two seconds to buffer
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(120_000, 2_000) }
        val url = serveSound()
        val activity = openPlayer(url).get()
        assertEquals("Ave", activity.findViewById<TextView>(R.id.txtTitle).text.toString())

        // the storage permissions are not granted
        activity.findViewById<View>(R.id.btnAudioo).performClick()
        // it buffers in the background, the screen showing it loading
        waitUntil { players.any { it.state == ShadowMediaPlayer.State.PREPARING } }
        // The progress bar is shown while the stream is still buffering.
        assertTrue(activity.findViewById<View>(R.id.progressBar2).isShown)
        val player = awaitPlayingPlayer()
        // Without the permissions, the player's data source is the URL itself.
        assertEquals(DataSource.toDataSource(url), player.dataSource)
    }

    @Test
    fun theProgressIsFollowedOnceAndNotAfterThePlayerIsLeft() {
        val screen = openPlayer(serveSound())
        val button = screen.get().findViewById<View>(R.id.btnAudioo)
        button.performClick()
        awaitPlayingPlayer()
        // Starting playback schedules exactly one progress poll.
        assertEquals(1, progressPolls())

        // paused and played again
        button.performClick()
        button.performClick()
        // A pause followed by a play must not add a second poll beside the first.
        assertEquals(1, progressPolls())

        screen.pause().stop().destroy()
        // Taking the screen through pause, stop and destroy must remove the pending poll.
        assertEquals(0, progressPolls())
    }
}
