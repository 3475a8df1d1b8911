/*
 * Contract for reporting progress and observing progress items by id.
 */
package unnamed

interface ProgressSource {
    fun reportProgress(progress: Prayer): Completable

    fun getProgress(id: String): Observable2<ProgressItem>
}
