/*
 * Stores values by string key in a concurrent map. getProperty returns null for absent keys, and
 * its cast to T is unchecked.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

data class Properties(
    val data: MutableMap<String, Any> = ConcurrentHashMap<String, Any>()
) {
    public fun <T> getProperty(
        key: String
    ): T? {
        return this.data[key] as? T
    }

    public fun <T> setProperty(
        key: String,
        value: T?
    ) {
        this.data.put(key = key, value = value as Any)
    }
}
