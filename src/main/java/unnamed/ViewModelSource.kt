package unnamed

import java.util.ArrayList

/**
 * One source feeds both the raw item list and the result-state stream.
 */
interface ViewModelSource {
    fun getCurrent(): Completable
    fun observeFeed(): Observable2<ArrayList<ListItem>>
    fun observeItems(): Observable2<ResultState2>
}
