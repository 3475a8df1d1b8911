// Stands in for Fetch2's download request (Fetch2 is not served here): a URL and the file to save it
// to. The id comes from both, so the same request has the same id in every run, as in Fetch2.
package unnamed

class DownloadRequest(
    val url: String,
    val file: String
) {
    val id: Int = (url.hashCode() * 31) + file.hashCode()
}
