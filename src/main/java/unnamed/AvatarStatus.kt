package unnamed

/**
 * What the store can do with an avatar: freemium or premium, buy (or not, for lack of coins), wear,
 * or already dressed.
 */
sealed class AvatarStatus {
    object FreemiumStatus : AvatarStatus()
    object PremiumStatus : AvatarStatus()
    /**
     * Both buy cases are nested under BuyStatus, so one `is BuyStatus` check covers either.
     */
    sealed class BuyStatus : AvatarStatus() {
        object CanBuyStatus : BuyStatus()
        object CantBuyStatus : BuyStatus()
    }
    object WearStatus : AvatarStatus()
    object DressedStatus : AvatarStatus()
}
