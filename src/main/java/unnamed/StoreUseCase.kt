package unnamed

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The avatar store: the avatars with their status, buying or wearing one, and the avatar worn.
 */
interface StoreUseCase {
    fun getStoreAvatars(): Single<ArrayList<ListItem>>

    /**
     * Acts according to the item's status: wear it, claim it, buy it, or fail.
     */
    fun tryPurchase(avatarsViewData: AvatarsViewData): Completable

    fun getReminder(): ReminderType

    fun update(reminderType: ReminderType)
}
