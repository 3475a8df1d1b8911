/*
 * Builds the avatar store list and carries out a tap on an avatar. getStoreAvatars reads the owned
 * codes, the worn avatar, the subscription flag and the coin total, then gives each standard type
 * a status. tryPurchase acts on that status, spending coins and saving the avatar before wearing
 * it. Wearing stores the code under avatarKey and posts an event.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Avatars cost their intervalMillis in coins. Repeatable ones are free for a rewarded video and
 * countable ones are for subscribers only. Wearing one posts AvatarsChangedEvent.
 */
class StoreUseCaseImpl(
    private val repository: AvatarsRepository,
    private val coins: DayCounterStore,
    private val appPref: AppPreferences,
    private val rxBus: RxBus,
    private val scheduler: Scheduler
) : StoreUseCase {

    override fun getStoreAvatars(): Single<ArrayList<ListItem>> =
        repository.getOwnedCodes()
            .map { owned ->
                val selected = getReminder()
                val premium = appPref.getBoolean(PrefKeys.subscription, false)
                val total = coins.getTotal()
                ReminderType.getStandardTypes().mapTo(ArrayList<ListItem>()) {
                    AvatarsViewData(it, statusOf(it, selected, owned, premium, total))
                }
            }
            .subscribeOn(scheduler)

    /**
     * Checks run in order and the first match wins. The worn avatar is Dressed even if owned, and
     * an owned repeatable one shows Wear, not Freemium. Example: a total of 300 with
     * intervalMillis 250 gives CanBuy, while 200 gives CantBuy.
     */
    private fun statusOf(
        type: ReminderType,
        selected: ReminderType,
        owned: List<String>,
        premium: Boolean,
        total: Long
    ): AvatarStatus = when {
        type == selected -> AvatarStatus.DressedStatus
        owned.contains(type.code.toString()) -> AvatarStatus.WearStatus
        type.isRepeatable -> AvatarStatus.FreemiumStatus
        type.isCountable -> if (premium) AvatarStatus.WearStatus else AvatarStatus.PremiumStatus
        total >= type.intervalMillis -> AvatarStatus.BuyStatus.CanBuyStatus
        else -> AvatarStatus.BuyStatus.CantBuyStatus
    }

    /**
     * defer picks the branch at subscribe time, so the coin check and deduction run on the
     * scheduler once per subscription.
     */
    override fun tryPurchase(avatarsViewData: AvatarsViewData): Completable = Completable.defer {
        val info = avatarsViewData.info
        when (avatarsViewData.status) {
            AvatarStatus.WearStatus -> wear(info)
            AvatarStatus.FreemiumStatus -> repository.save(info).andThen(wear(info))
            AvatarStatus.BuyStatus.CanBuyStatus ->
                if (coins.getTotal() >= info.intervalMillis) {
                    coins.addTotal(-info.intervalMillis)
                    repository.save(info).andThen(wear(info))
                } else {
                    Completable.error(IllegalStateException("Not enough coins"))
                }
            AvatarStatus.BuyStatus.CantBuyStatus -> Completable.error(IllegalStateException("Not enough coins"))
            else -> Completable.complete()
        }
    }.subscribeOn(scheduler)

    private fun wear(info: ReminderType): Completable = Completable.fromAction { update(info) }

    override fun getReminder(): ReminderType =
        ReminderType.findByCode(appPref.getString(PrefKeys.avatarKey))

    override fun update(reminderType: ReminderType) {
        appPref.saveValue(PrefKeys.avatarKey, reminderType.code.toString())
        rxBus.post(AvatarsChangedEvent())
    }
}
