package unnamed

import io.reactivex.rxjava3.core.Single

interface ReflexDao {
    /**
     * Single emits the full song list once, then completes.
     */
    fun getItems(): Single<List<Song>>

    fun add(song: Song)

    fun remove(song: Song)

    fun addAll(vararg songs: Song)
}
