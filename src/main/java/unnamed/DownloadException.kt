/*
 * An open unchecked exception for download failures that subclasses may specialise.
 */
package unnamed

open class DownloadException : RuntimeException()
