package unnamed

import com.teltenix.store.database.Avatar
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Owned avatars kept in Avatars.db; the work runs on the subscribing thread.
 */
class AvatarsRepositoryImpl(private val avatarDao: AvatarDao) : AvatarsRepository {

    /**
     * fromCallable defers the query until subscribe, so the caller picks the thread with
     * subscribeOn.
     */
    override fun getOwnedCodes(): Single<List<String>> =
        Single.fromCallable { avatarDao.getAll().map { it.code } }

    override fun save(reminderType: ReminderType): Completable =
        Completable.fromAction { avatarDao.insert(Avatar(reminderType.code.toString())) }
}
