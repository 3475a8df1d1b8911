package unnamed

/**
 * Posted on RxBus when the coins, and so the avatars that can be bought, may have changed.
 */
class AvatarsChangedEvent
