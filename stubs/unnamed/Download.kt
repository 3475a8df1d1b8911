// Stands in for Fetch2's download record (Fetch2 is not served here), as the local DefaultFetch
// reports it to the listeners.
package unnamed

class Download(
    val id: Int,
    val url: String,
    val filePath: String
)
