package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The avatars the user owns, by code.
 */
interface AvatarsRepository {
    fun getOwnedCodes(): Single<List<String>>

    /**
     * The avatar is stored under reminderType.code as text.
     */
    fun save(reminderType: ReminderType): Completable
}
