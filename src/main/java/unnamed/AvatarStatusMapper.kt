/*
 * Turns an AvatarStatus into an AvatarStatusData holding a label from string resources and two
 * flags. The flags start as usable with no empty coins, and only the statuses that need it change
 * them.
 */
package unnamed

import android.content.Context
import com.drasavel.R

object AvatarStatusMapper {

    fun describe(context: Context, status: AvatarStatus): AvatarStatusData {
        var text: String
        var canBeUsed = true
        var showEmptyCoins = false

        when (status) {
            AvatarStatus.FreemiumStatus -> {
                text = context.getString(R.string.avatar_freemium)
            }
            AvatarStatus.PremiumStatus -> {
                text = context.getString(R.string.avatar_premium)
            }
            AvatarStatus.BuyStatus.CanBuyStatus -> {
                text = context.getString(R.string.avatar_can_buy)
            }
            AvatarStatus.BuyStatus.CantBuyStatus -> {
                text = context.getString(R.string.avatar_cant_buy)
                // The cant-buy case is the only one that marks the avatar unusable.
                canBeUsed = false
            }
            AvatarStatus.WearStatus -> {
                text = context.getString(R.string.avatar_wear)
                // Wear and dressed are the two statuses that set showEmptyCoins.
                showEmptyCoins = true
            }
            AvatarStatus.DressedStatus -> {
                text = context.getString(R.string.avatar_dressed)
                showEmptyCoins = true
            }
            else -> {
                // Any status not matched above gets an empty label and keeps the default flags.
                text = ""
            }
        }

        return AvatarStatusData(text, canBeUsed, showEmptyCoins)
    }
}
