// Stands in for Fetch2's downloader (Fetch2 is not served here). Each request's URL is downloaded
// to its file with HttpURLConnection, on as many background threads as the configuration's
// concurrent limit, and the listeners hear of it on the main thread as in Fetch2: added, queued,
// started, progress, then completed or error. Completed downloads are remembered across runs
// (shared preferences) while their file exists.
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DefaultFetch(configuration: FetchConfiguration) : Fetch {

    private val listeners = CopyOnWriteArraySet<DownloadListener>()
    private val running = ConcurrentHashMap<Int, Download>()
    private val completed = configuration.appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor: ExecutorService = Executors.newFixedThreadPool(configuration.concurrentLimit) { task ->
        Thread(task, "fetch").apply { isDaemon = true }
    }

    override fun addListener(listener: DownloadListener): Fetch {
        listeners.add(listener)
        return this
    }

    override fun removeListener(listener: DownloadListener): Fetch {
        listeners.remove(listener)
        return this
    }

    override fun enqueue(
        request: DownloadRequest,
        requestSuccess: Func<DownloadRequest>,
        requestFail: Func<DownloadError>
    ): Fetch {
        val url = parseUrl(request.url)
        if (url == null) {
            onMain { requestFail.call(DownloadError.FETCH_FILE_SERVER_URL_INVALID) }
            return this
        }
        val download = Download(request.id, request.url, request.file)
        if (running.putIfAbsent(download.id, download) != null) {
            onMain { requestFail.call(DownloadError.REQUEST_ALREADY_EXIST) }
            return this
        }
        onMain {
            requestSuccess.call(request)
            listeners.forEach { it.onAdded(download) }
            listeners.forEach { it.onQueued(download, false) }
        }
        executor.execute { run(download, url) }
        return this
    }

    /** Gives the download with this id, running or completed, or null. */
    override fun getDownload(id: Int, onDownloaded: Func<Download?>): Fetch {
        val download = running[id] ?: completedDownload(id)
        onMain { onDownloaded.call(download) }
        return this
    }

    private fun run(download: Download, url: URL) {
        try {
            onMain { listeners.forEach { it.onStarted(download, emptyList(), 0) } }
            val error = save(download, url)
            if (error == null) {
                completed.edit().putString(download.id.toString(), "${download.url}\n${download.filePath}").apply()
                onMain { listeners.forEach { it.onCompleted(download) } }
            } else {
                onMain { listeners.forEach { it.onError(download, error, null) } }
            }
        } catch (e: Exception) {
            val error = errorOf(e)
            onMain { listeners.forEach { it.onError(download, error, e) } }
        } finally {
            running.remove(download.id)
        }
    }

    /** Downloads into a .part file renamed when complete; null when saved, else the error. */
    private fun save(download: Download, url: URL): DownloadError? {
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            val code = connection.responseCode
            if (code == HttpURLConnection.HTTP_NOT_FOUND) return DownloadError.HTTP_NOT_FOUND
            if (code < 200 || code > 299) return DownloadError.REQUEST_NOT_SUCCESSFUL

            val target = File(download.filePath)
            val folder = target.absoluteFile.parentFile
            if (folder != null && !folder.isDirectory && !folder.mkdirs()) return DownloadError.FILE_NOT_CREATED
            val part = File(download.filePath + ".part")
            val total = connection.contentLengthLong
            val start = System.nanoTime()
            var lastReport = start
            var downloaded = 0L
            connection.inputStream.use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        downloaded += read
                        val now = System.nanoTime()
                        if (now - lastReport >= PROGRESS_INTERVAL_NS) {
                            lastReport = now
                            reportProgress(download, downloaded, total, now - start)
                        }
                    }
                }
            }
            if (downloaded == 0L) {
                part.delete()
                return DownloadError.EMPTY_RESPONSE_FROM_SERVER
            }
            if (target.exists()) target.delete()
            if (!part.renameTo(target)) {
                part.delete()
                return DownloadError.FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE
            }
            reportProgress(download, downloaded, downloaded, System.nanoTime() - start)
            return null
        } finally {
            connection.disconnect()
        }
    }

    private fun reportProgress(download: Download, downloaded: Long, total: Long, elapsedNs: Long) {
        val bytesPerSecond = if (elapsedNs > 0) downloaded * 1_000_000_000L / elapsedNs else 0L
        val etaInMilliSeconds = if (total > 0 && bytesPerSecond > 0) (total - downloaded) * 1000L / bytesPerSecond else -1L
        onMain { listeners.forEach { it.onProgress(download, etaInMilliSeconds, bytesPerSecond) } }
    }

    private fun completedDownload(id: Int): Download? {
        val saved = completed.getString(id.toString(), null) ?: return null
        val parts = saved.split('\n', limit = 2)
        if (parts.size < 2 || !File(parts[1]).exists()) {
            completed.edit().remove(id.toString()).apply()
            return null
        }
        return Download(id, parts[0], parts[1])
    }

    private fun onMain(action: () -> Unit) {
        mainHandler.post(action)
    }

    private companion object {
        const val PREFERENCES = "fetch-downloads"
        const val TIMEOUT_MS = 20_000
        const val BUFFER_SIZE = 8192
        const val PROGRESS_INTERVAL_NS = 500_000_000L

        fun parseUrl(url: String): URL? =
            try {
                URL(url).takeIf { it.protocol == "http" || it.protocol == "https" }
            } catch (e: MalformedURLException) {
                null
            }

        fun errorOf(e: Exception): DownloadError =
            when (e) {
                is UnknownHostException -> DownloadError.UNKNOWN_HOST
                is SocketTimeoutException -> DownloadError.CONNECTION_TIMED_OUT
                is FileNotFoundException -> DownloadError.FILE_NOT_CREATED
                is IOException -> DownloadError.UNKNOWN_IO_ERROR
                else -> DownloadError.UNKNOWN
            }
    }
}
