/*
 * Wraps any number of non-null values, which vararg stores as an array.
 */
package unnamed

class Values(vararg val values: Any) {
    companion object
}
