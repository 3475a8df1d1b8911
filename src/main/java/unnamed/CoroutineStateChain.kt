/*
 * Stores a coroutine context as a left-leaning linked list, where each node pairs one element with
 * the context to its left. Lookups walk leftward from this node, so the newest element for a key
 * wins, while fold and toString visit elements oldest first.
 */
package unnamed

import java.io.Serializable

class CoroutineStateChain(
  val left: CoroutineContext,
  val element: CoroutineContext.Element
) : CoroutineContext, Serializable {

  fun containsAll(other: CoroutineStateChain): Boolean {
    var current: CoroutineStateChain = other
    while (true) {
      if (!contains(current.element)) return false
      val left = current.left
      if (left !is CoroutineStateChain) {
        // The leftmost context is treated as a single element and checked last.
        return contains(left as CoroutineContext.Element)
      }
      current = left
    }
  }

  override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
    var current: CoroutineStateChain = this
    while (true) {
      val value = current.element[key]
      if (value != null) return value
      val next = current.left
      if (next !is CoroutineStateChain) {
        return next[key]
      }
      current = next
    }
  }

  override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
    // If this node holds the key, dropping it leaves exactly the left context.
    element[key]?.let { return left }
    val newLeft = left.minusKey(key)
    return when {
      newLeft === left -> this
      // Collapses to the bare element once nothing remains on the left.
      newLeft === EmptyCoroutineContext -> element
      else -> CoroutineStateChain(newLeft, element)
    }
  }

  fun contains(element: CoroutineContext.Element): Boolean {
    return get(element.key) == element
  }

  fun size(): Int {
    var cur = this
    // Starts at 2 to count this element plus the leftmost one; for chain(chain(a, b), c), the one
    // extra node brings the total to 3.
    var size = 2
    while (true) {
      cur = cur.left as? CoroutineStateChain ?: return size
      size++
    }
  }

  override fun equals(other: Any?): Boolean {
    return this === other || other is CoroutineStateChain &&
        other.size() == size() && other.containsAll(this)
  }

  override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
    operation(left.fold(initial, operation), element)

  override fun hashCode(): Int {
    return left.hashCode() + element.hashCode()
  }

  override fun toString(): String {
    return "[" +
        fold("") { acc, element ->
          if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
  }
}
