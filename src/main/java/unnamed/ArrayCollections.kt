/*
 * Copies a collection into an array, taking the reported size only as a first guess and following
 * the iterator. If the collection yields more elements than size reports, the array grows by about
 * half each time it fills. If it yields fewer, the array is trimmed or null-terminated.
 */
package unnamed

import java.util.Arrays

object ArrayCollections {
    /**
     * Every empty result shares this one array, so callers must not expect a fresh array.
     */
    val EMPTY_ARRAY = arrayOfNulls<Any>(0)

    fun Collection<*>.toObjectArray(): Array<Any?> {
        val initialArrayLength = size
        if (initialArrayLength == 0) return EMPTY_ARRAY
        val iterator = iterator()
        if (!iterator.hasNext()) return EMPTY_ARRAY
        // Example: size reports 4 but the iterator yields 6. After four writes i is 4 and newSize
        // is 13 ushr 1 = 6, so the array returned after the sixth element has length 6.
        var result = arrayOfNulls<Any?>(initialArrayLength)
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result
                // Insufficient array size, grow additionally using Iterator
                // grow by 50% increments
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    // growth overflowed: cap at the largest allowed array size
                    if (i >= 2147483645) throw OutOfMemoryError()
                    newSize = 2147483645
                }
                result = Arrays.copyOf(result, newSize)
            } else if (!iterator.hasNext()) {
                // The iterator ended early: size 4 with only 2 elements returns a copy of length
                // 2.
                return Arrays.copyOf(result, i)
            }
        }
    }

    fun Collection<*>.copyToArray(array: Array<Any?>): Array<Any?> {
        val initialArrayLength = size
        if (initialArrayLength == 0) {
            if (array.size > 0) array[0] = null
            return array
        }
        val iterator = iterator()
        if (!iterator.hasNext()) {
            if (array.size > 0) array[0] = null
            return array
        }

        // An argument that is too small is replaced by a new array of the same component type,
        // while one that is big enough is filled in place.
        var result: Array<Any?> =
            if(initialArrayLength <= array.size)
                array
            else
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, initialArrayLength) as Array<Any?>

        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result
                // Insufficient array size, grow additionally using Iterator
                // grow by 50% increments
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    // growth overflowed: cap at the largest allowed array size
                    if (i >= 2147483645) throw OutOfMemoryError()
                    newSize = 2147483645
                }
                result = Arrays.copyOf(result, newSize)
            } else if (!iterator.hasNext()) {
                // Null-terminate if original array was larger than the collection
                if (result === array) {
                    // A single null marks the end of the data; entries after it keep their old
                    // values.
                    array[i] = null
                    return array
                }
                return Arrays.copyOf(result, i)
            }
        }
    }
}
