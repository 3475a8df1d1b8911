/*
 * Three outcomes of a search: nothing found, failure, or success carrying prayers, novenas and
 * chaplets, each exposed through a getter.
 */
package unnamed

sealed class SearchResultState {
    object Empty : SearchResultState()
    data class Success(private val prayers : List<PrayerSearch>, private val novenas : List<Chaplet>, private val chaplets : List<TercoItem>) : SearchResultState() {
        fun getPrayers(): List<PrayerSearch> = prayers
        fun getNovenas(): List<Chaplet> = novenas
        fun getTercos(): List<TercoItem> = chaplets
    }
    object Error : SearchResultState()
}
