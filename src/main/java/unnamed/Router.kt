/*
 * Contract that returns a suggestion text for a query as a Single and clears suggestions as a
 * Completable.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

interface Router {
  fun suggest(query:String):Single<CharSequence>
  fun clearSuggestions():Completable
}
