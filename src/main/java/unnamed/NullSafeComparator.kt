/*
 * Compares two nullable Comparable values, ordering null before any non-null value.
 */
package unnamed

open class NullSafeComparator {
    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T : Comparable<*>> compareNullable(value1: T?, value2: T?): Int {
            // Identical references, including two nulls, give 0. For example, (null, 5) gives -1,
            // (5, null) gives 1, and non-null pairs use their own compareTo.
            return when {
                value1 === value2 -> 0
                value1 == null -> -1
                value2 == null -> 1
                else -> (value1 as Comparable<Any>).compareTo(value2)
            }
        }
    }
}
