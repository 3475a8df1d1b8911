// Stands in for Fetch2's downloader interface (Fetch2 is not served here), for the type of
// DownloadError.callback; the local DefaultFetch downloads by itself.
package com.tonyodev.fetch2core

interface Downloader<T, R> {

    /** A server's answer to a download request. */
    class Response
}
