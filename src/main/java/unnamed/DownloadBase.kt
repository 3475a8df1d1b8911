/*
 * Open subclass of DownloadCore that adds no members of its own.
 */
package unnamed

open class DownloadBase : DownloadCore()
