/*
 * Maps the notification channel name, the invite-share text and the store's purchase and reward
 * dialog strings to R.string ids, under the names callers use.
 */
package unnamed

import com.drasavel.R

/**
 * String ids standing for R.string.
 */
object StringRes {
    val notificationChannelName: Int = R.string.notification_channel_name
    val share_invite_friend: Int = R.string.share_invite_friend
    val purchaseTitle: Int = R.string.store_purchase_title
    val purchaseMessage: Int = R.string.store_purchase_message
    val rewardTitle: Int = R.string.store_reward_title
    val rewardMessage: Int = R.string.store_reward_message
}
