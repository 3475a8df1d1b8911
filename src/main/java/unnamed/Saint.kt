package unnamed

import java.io.Serializable

/**
 * Every field is a String, so the whole saint can be serialized.
 */
class Saint(
        val name: String,
        val shortDescription: String,
        val bio: String,
        val imgUrl: String,
) : Serializable, ListItem {

    companion object {
        val defaultViewType = Layouts.saint
    }

    /**
     * Every Saint reports the same view type, Layouts.saint.
     */
    override val viewType: Int get() = defaultViewType

    // The text the saint screen shows.
    val description: String get() = bio
}
