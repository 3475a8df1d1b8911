/*
 * Holds a reading's text and title, and is Serializable for Java serialization.
 */
package unnamed

import java.io.Serializable

data class TercoRead(
    val read: String,
    val title: String): Serializable {
}
