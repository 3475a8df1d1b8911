/*
 * Holds a mutable title and description pair that Java serialization can write.
 */
package unnamed

import java.io.Serializable

class InfoItem(
    var title: String,
    var description: String) : Serializable
