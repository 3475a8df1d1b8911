// Stands in for Fetch2's download block (Fetch2 is not served here): a part of a download fetched
// in parallel. The local DefaultFetch downloads each file in one stream, so it reports no blocks.
package unnamed

interface DownloadBlock
