package unnamed

import java.io.Serializable

/**
 * The day's commentary: a title and its text.
 */
class Author(
    val title: String,
    val description: String
) : Serializable
