/*
 * Supplies an AdsResult on demand through its single get method.
 */
package unnamed

interface ResultProvider {
    fun get(): AdsResult
}
