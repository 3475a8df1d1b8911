/*
 * Serializable pair of title and reading text, built from a ReadItem by LiturgyMapper.
 */
package unnamed

import java.io.Serializable

class ReadReference(
        val title: String,
        val read: String
): Serializable
