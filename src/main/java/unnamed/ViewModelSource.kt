/*
 * Source contract: a Completable fetch of the current state plus streams of feed items and search
 * results.
 */
package unnamed

import io.reactivex.Completable
import java.util.ArrayList

interface ViewModelSource {
    fun getCurrent(): Completable
    fun observeFeed(): Observable<ArrayList<ListItem>>
    fun observeItems(): Observable<SearchResultState>
}
