// Stands in for Fetch2's one-value callback (Fetch2 is not served here), as the tree's Fetch takes it.
package unnamed

fun interface Func<R> {
    fun call(result: R)
}
