package unnamed

import com.drasavel.R

/**
 * String ids standing for R.string.
 */
object StringRes {
    val notificationChannelName: Int = R.string.notification_channel_name
    val share_invite_friend: Int = R.string.share_invite_friend
}
