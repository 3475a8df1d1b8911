/*
 * Immutable, serializable pair with value equality; first2 and second2 simply return first and
 * second.
 */
package unnamed

import java.io.Serializable

class Pair<out A, out B>(
    val first: A,
    val second: B
) : Serializable {

    
    val first2: A get() = first
    
    val second2: B get() = second

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pair<*, *>) return false
        if (first != other.first) return false
        if (second != other.second) return false
        return true
    }

    /**
     * A null component hashes as 0, so (null, null) hashes to 0 and (null, x) hashes to x's hash.
     */
    override fun hashCode(): Int = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)

    /** Returns string representation of the [Pair] including its [first] and [second] values. */
    override fun toString(): String = "($first, $second)"
}
