/*
 * Adds an extension that reverses the receiver list in place and returns Unit.
 */
package unnamed

import java.util.Collections

fun <T> List<T>.reverseList() =
    Collections.reverse(this)
