/*
 * Array and list helpers: toObjectArray gives an Object[]-typed array, and singletonList2 wraps
 * one element in an immutable list.
 */
package unnamed

import java.util.Arrays
import java.util.Collections

object CollectionUtils {
    @JvmStatic
    fun <T> toObjectArray(array: Array<T>, reuse: Boolean): Array<out Any?> =
            if (reuse && array.javaClass == Array<Any?>::class.java) {
                array
            } else {
                Arrays.copyOf(array, array.size, Array<Any?>::class.java)
            }

    @JvmStatic
    fun <T> singletonList2(element: T): List<T> =
            Collections.singletonList(element)
}
