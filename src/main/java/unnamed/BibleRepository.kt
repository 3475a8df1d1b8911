/*
 * Serves Bible books cache-first: the local DAO search is tried, and only when it yields no rows
 * is the remote source fetched, saved and returned. fetchItem maps that entity to a domain Book,
 * and getConfig wipes the local table.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Single

class BibleRepository(
    private val bibleRemoteDataSource: BibleRemoteDataSource,
    private val bibleDao: BibleDao,
    private val appPref: AppPreferences
) : RemoteSource {

    /**
     * Only the first getAll emission is taken; its list is ignored and just triggers the clear. A
     * stream that completes without emitting fails with NoSuchElementException.
     */
    override fun getConfig() : Completable {
      return bibleDao.getAll()
          .firstOrError()
          .doOnSuccess { clearBibles() }
          .toCompletable()
    }

    private fun clearBibles() {
        bibleDao.clear()
    }

    override fun fetchItem(abbrev: String): Single<Book> {

        return getBookRemoteAndSave(abbrev)
            .map { BookDomainMapper.map(it) }

    }

    /**
     * A non-empty local result returns its first element with no network call; an empty one
     * fetches remotely, then emits the remote entity after the save completes.
     */
    fun getBookRemoteAndSave(bookAbbrev: String) : Single<BookEntity> {

        return bibleDao
            .search(bookAbbrev)
            .firstOrError()
            .flatMap { localBooks ->
                localBooks.firstOrNull()
                    ?.run { Single.just(this) }
                    ?: bibleRemoteDataSource.getBook(bookAbbrev)
                        .flatMap { bookRemote ->
                                saveBookLocally(bookAbbrev, bookRemote)
                                    .andThen(Single.just(bookRemote))

                        }
            }
    }

    /**
     * Searches again before inserting, so a row stored since the first search is not inserted
     * twice.
     */
    fun saveBookLocally(bookAbbrev: String, bookRemote: BookEntity): Completable = bibleDao
            .search(bookAbbrev)
            .firstOrError()
            .doOnSuccess { insertBookIfMissing(it, bookRemote) }
            .toCompletable()

    private fun insertBookIfMissing(
        localBooks: List<BookEntity>,
        bookRemote: BookEntity
    ) {
        localBooks.isEmpty()
            .also { isMissing ->
                if (isMissing) bibleDao.insert(bookRemote)
            }
    }

}
