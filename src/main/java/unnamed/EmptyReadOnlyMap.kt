/*
 * A shared, always-empty read-only map where every lookup misses and which equals any other empty
 * map.
 */
package unnamed

import java.io.Serializable

object EmptyReadOnlyMap : Map<Any?, Nothing>, Serializable {
    /**
     * Any empty map counts as equal, so hashCode must be 0 to keep the Map contract.
     */
    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()
    override fun hashCode(): Int = 0
    override fun toString(): String = "{}"

    override val size: Int get() = 0
    override fun isEmpty(): Boolean = true

    override fun containsKey(key: Any?): Boolean = false
    override fun containsValue(value: Nothing): Boolean = false
    override fun get(key: Any?): Nothing? = null

    override val entries: Set<Map.Entry<Any?, Nothing>> get() = EmptySet
    override val keys: Set<Any?> get() = EmptySet
    override val values: Collection<Nothing> get() = EmptyList
}
