package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Bible passages suggested by key (e.g. "ps-1-1-3").
 */
interface SuggestionSource {
    fun clearSuggestions(): Completable
    fun suggest(key: String): Single<CharSequence>
}
