/*
 * Supplies challenges as an Observable2 stream.
 */
package unnamed

interface SuggestionsProvider {

    fun provide(): Observable2<Challenge>
}
