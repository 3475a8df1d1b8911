/*
 * List item that pairs a reminder type with an avatar status and always reports the AVATARS view
 * type.
 */
package unnamed

// UI model
data class AvatarsViewData(val info: ReminderType, val status: AvatarStatus) : ListItem {
    override val viewType: Int
        get() = VIEW_TYPE

    companion object {
        val VIEW_TYPE = ViewTypes.AVATARS
        val viewType = VIEW_TYPE
    }
}
