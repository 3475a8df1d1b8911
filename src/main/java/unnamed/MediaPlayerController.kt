/*
 * Plays an audio track either from a downloaded copy or by streaming its URL, and publishes
 * playback, progress and duration through LiveData. playFromUrl must be called first: it stores
 * the progress bars that the polling runnable, onPrepared and showProgress use, then asks for
 * storage permissions. When they are granted, a Fetch listener is registered and the download id
 * saved for the file name is looked up; a found download is played from its file path, otherwise
 * the file is enqueued and played when the listener sees it complete. When permission is denied,
 * or the enqueue fails, the URL is streamed directly.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Environment
import android.os.Handler
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit

class MediaPlayerController(
    private val fetch: Fetch,
    private val appPref: AppPreferences,
    private val tedPermission: TedPermission.Builder
) : KoinComponent {
    private val isPlayingSource = MutableLiveData<Boolean>()
    val isPlaying: LiveData<Boolean> = isPlayingSource
    private val progressStateSource = MutableLiveData<PermissionState>()
    val progressState: LiveData<PermissionState> = progressStateSource

    private val playbackStateSource = MutableLiveData<SongStatus>()
    val playbackState: LiveData<SongStatus> = playbackStateSource
    private val durationSource = MutableLiveData<Long>()
    val duration: LiveData<Long> = durationSource
    /**
     * Declared lateinit, so reading it before playFromUrl assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var progressBar : List<ProgressBar>

    /**
     * Set by the first playUrl call; while it holds a value, playUrl sets no new data source and
     * only posts the ready states.
     */
    private var currentUrl: String? = null
    private var mediaPlayer = MediaPlayer()
    private var handler = Handler()

    private var downloadListener: DownloadListener? = null

    init {
        mediaPlayer = MediaPlayer()
        handler = Handler()
    }

    /**
     * Reschedules itself every 100 ms until stop removes it.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            val current = mediaPlayer.currentPosition
            progressBar.forEach { progress ->
                progress.progress = current
            }

            handler.postDelayed(this, 100)
        }
    }


    /**
     * Posts SongStatus.Short only when the player was actually running, so calling this on an idle
     * or paused player leaves every state unchanged.
     */
    fun pauseIfPlaying() {
        if (mediaPlayer.isPlaying) {
            pause()
            playbackStateSource.value = SongStatus.Short
        }
    }

    fun pause() {
        mediaPlayer.pause()
    }

    /**
     * showProgress runs after start so that the bars track the position again after a pause.
     */
    fun play() {

        mediaPlayer.start()
        showProgress()
    }

    fun playFromUrl(context: Context, url: String, nameOfFile: String, progressBar: List<ProgressBar>) {
        // Stored before anything else, because every later progress update and the max set in
        // onPrepared write to these bars.
        this.progressBar = progressBar

        if(appPref.getBoolean(PrefKeys.offlineMode, false)){
            requestPermissionAndDownload(context, url, nameOfFile)
        }else{
            requestPermissionAndDownload(context, url, nameOfFile)
        }
    }

    private fun downloadAndPlay(
        context: Context,
        url: String,
        nameOfFile: String
    ) {
        // The listener is added before the lookup so that a download enqueued by checkDownloaded
        // already has its completion observed.
        startDownload(context, nameOfFile)
        checkDownloaded(nameOfFile, url)
    }

    fun showProgress(){
        progressBar.forEach { progressBar: ProgressBar ->
            progressBar.visibility = View.VISIBLE
        }
        // Removing the runnable first keeps only one copy queued, even when showProgress is called
        // repeatedly.
        handler.removeCallbacks(progressRunnable)
        handler.postDelayed(progressRunnable, 100)
    }

    private fun replay(url: String){
        playUrl(url)
    }

    private fun playUrl(url: String) {
        if (currentUrl.isNullOrEmpty()) {
            this.currentUrl = url
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer.setDataSource(url)
            // prepareAsync returns at once; onPrepared comes later through the looper, so the
            // listener set just below still sees this preparation.
            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener { onPrepared(it) }
            mediaPlayer.setOnCompletionListener { onCompletion(it) }
        } else {
            progressStateSource.value = PermissionState.Denied
            playbackStateSource.value = SongStatus.Tall
        }
    }

    private fun onPrepared(player: MediaPlayer) {
        // The max is in milliseconds, the same unit the runnable writes into progress from
        // currentPosition.
        progressBar.forEach { progressBar: ProgressBar ->
            progressBar.max = player.duration
        }
        // toMinutes truncates rather than rounds; for example, a 185000 ms track posts 3.
        durationSource.value = TimeUnit.MILLISECONDS.toMinutes(player.duration.toLong())
        progressStateSource.value = PermissionState.Denied
        playbackStateSource.value = SongStatus.Tall
    }

    private fun onCompletion(player: MediaPlayer) {
        isPlayingSource.value = true
    }

    /**
     * If the storage permissions are granted, the track is checked for and downloaded; if they are
     * denied, the URL is streamed without touching storage.
     */
    fun requestPermissionAndDownload(context: Context, url: String, nameOfFile: String) {
        tedPermission
            .setListener(object : PermissionListener {
            override fun onPermissionGranted() {
                downloadAndPlay(context, url, nameOfFile)
            }

            override fun onPermissionDenied(deniedPermissions: List<String>) {
                replay(url)
            }
        })
            .setPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
        ).check()
    }

    fun downloadFile(url: String, nameOfFile: String) {
        // For a nameOfFile of "ave", the target is the public Downloads directory plus
        // "/sanctus/audios/ave.mp3".
        val path =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath+"/sanctus/audios/$nameOfFile.mp3"
        val request = DownloadRequest(url, path)
        // Success goes to onUpdated, which does nothing; on failure, the original URL is streamed
        // instead.
        fetch.enqueue(request, { onUpdated(it) }, { onDownloadError(url, it) })
    }

    private fun onUpdated(updatedRequest: DownloadRequest){

    }

    private fun onDownloadError(url: String, error: DownloadError){
        playUrl(url)
    }

    /**
     * Only onError, onStarted and onCompleted act; other callbacks are ignored.
     */
    fun startDownload(context: Context, nameOfFile: String) {
        downloadListener = object : DownloadListener {
            override fun onAdded(download: Download) {

            }

            override fun onQueued(download: Download, waitingOnNetwork: Boolean) {

            }

            override fun onCancelled(download: Download) {

            }

            override fun onError(download: Download, error: DownloadError, throwable: Throwable?) {
                Toast.makeText(context, "Error download", Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {

            }

            override fun onPaused(download: Download) {

            }

            override fun onResumed(download: Download) {

            }

            override fun onCompleted(download: Download) {
                // Saves the download id under the file name, which is the same key checkDownloaded
                // reads back later.
                appPref.saveValue(nameOfFile, download.id)
                playUrl(download.filePath)
            }

            override fun onRemoved(download: Download) {

            }

            override fun onDeleted(download: Download) {

            }

            override fun onDownloadBlockUpdated(
                download: Download,
                downloadBlock: DownloadBlock,
                totalBlocks: Int
            ) {

            }

            override fun onStarted(
                download: Download,
                downloadBlocks: List<DownloadBlock>,
                totalBlocks: Int
            ) {
                // Only posts the progress state; playback starts in onCompleted.
                progressStateSource.value = PermissionState.Denied
            }
        }
        fetch.addListener(downloadListener!!)
    }

    fun checkDownloaded(nameOfFile: String, url: String) {
        // A name with no saved id yields 0. For example, if a completed download saved id 7 under
        // "ave", this asks Fetch for download 7.
        val id = appPref.getInt(nameOfFile, 0)
        fetch.getDownload(id,
            onDownloaded = { download ->
                onDownloadChecked(url, nameOfFile, download)
            })

    }

    private fun onDownloadChecked(
        url: String,
        nameOfFile: String,
        download: Download?
    ) {
        // With no download found, the file is enqueued and played later from onCompleted;
        // otherwise the existing file path plays at once.
        if (download == null) {
            downloadFile(url, nameOfFile)
        } else {
            progressStateSource.value = PermissionState.Granted
            playUrl(download.filePath)
        }
    }

    /**
     * Stops playback if it is running, and ends the progress polling.
     */
    fun stop() {
        if(mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        // The download listener is removed as well, so a download that finishes after stop no
        // longer reaches playUrl.
        handler.removeCallbacks(progressRunnable)
        downloadListener?.let {
            fetch.removeListener(it)
        }
    }
}
