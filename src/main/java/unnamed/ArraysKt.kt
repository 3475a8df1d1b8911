/*
 * Extension helpers for arrays. They find an element by equality, test membership with that
 * search, copy items into a caller-supplied collection, and pick out the only element, either
 * throwing or returning null.
 */
package unnamed

fun <T> Array<out T>.indexOf(element: T): Int {
    // A null element gets its own scan for a null item. Otherwise the first index whose item
    // equals element wins, so [a, b, a].indexOf(a) is 0. No match gives -1.
    return if (element == null) {
        var index = 0
        for (item in this) {
            if (item == null) return index
            index++
        }
        -1
    } else {
        indices.firstOrNull { i -> element == this[i] } ?: -1
    }
}

fun CharArray.single(): Char {
    return when (size) {
        0 -> throw NoSuchElementException("Array is empty.")
        1 -> this[0]
        else -> throw IllegalArgumentException("Array has more than one element.")
    }
}

fun <T, C : MutableCollection<in T>> Array<out T>.toCollection(destination: C): C {
    for (item in this) destination.add(item)
    return destination
}

fun <T> Array<out T>.contains(element: T): Boolean {
    return indexOf(element) >= 0
}

/**
 * Unlike CharArray.single, both an empty array and one with several items give null here.
 */
fun <T> Array<out T>.singleOrNull(): T? {
    return when (size) {
        1 -> this[0]
        else -> null
    }
}
