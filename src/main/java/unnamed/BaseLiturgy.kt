/*
 * Adds collection extensions in a companion object with JvmStatic, so Java can call them as static
 * methods. addAll accepts any Iterable, and removeIf deletes matching list elements in place.
 * removeIf delegates to a list removeAll that compacts RandomAccess lists by index and falls back
 * to an iterator pass for other lists.
 */
package unnamed

import java.util.RandomAccess

open class BaseLiturgy internal constructor() : CollectionsBase() {
    companion object {
        @JvmStatic
        fun <T> MutableCollection<in T>.addAll(elements: Iterable<T>): Boolean {
            when (elements) {
                is Collection -> return addAll(elements)
                else -> {
                    var result = false
                    for (item in elements)
                        if (add(item)) result = true
                    return result
                }
            }
        }

        /**
         * Removes each element whose predicate result equals filterOutRemaining. With true,
         * matches are removed; with false, only matches are kept.
         */
        private fun <T> MutableIterable<T>.removeAll(predicate: (T) -> Boolean, filterOutRemaining: Boolean): Boolean {
            var removed = false
            val each = iterator()
            while (each.hasNext()) {
                if (predicate(each.next()) == filterOutRemaining) {
                    each.remove()
                    removed = true
                }
            }
            return removed
        }

        /**
         * Similar to [removeAll],
         * but avoids [Iterator] allocation for [RandomAccess] lists.
         */
        private fun <T> MutableList<T>.removeAll(predicate: (T) -> Boolean, filterOutRemaining: Boolean): Boolean {
            if (this !is RandomAccess) return (this as MutableIterable<T>).removeAll(
                predicate,
                filterOutRemaining
            )

            // Trace for [1,2,3,4] with an is-even predicate and true: 1 stays at index 0, 2 is
            // skipped, 3 moves to index 1, 4 is skipped; writeIndex ends at 2, so indexes 3 and 2
            // are dropped, leaving [1,3].
            var writeIndex = 0
            for (readIndex in 0..lastIndex) {
                val element = this[readIndex]
                if (predicate(element) == filterOutRemaining) continue
                
                if (writeIndex != readIndex)
                    this[writeIndex] = element

                writeIndex++
            }

            if (writeIndex < size) {
                // Removing from the end means no later element shifts on each removeAt.
                for (removeIndex in lastIndex downTo writeIndex)
                    removeAt(removeIndex)

                return true
            }

            return false
        }
        
        @JvmStatic
        fun <T> MutableList<T>.removeIf(predicate: (T) -> Boolean): Boolean {
            return removeAll(predicate, true)
        }
    }
}
