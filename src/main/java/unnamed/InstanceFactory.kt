/*
 * Returns a new Values instance on every call to create.
 */
package unnamed

object InstanceFactory {
    fun create(): Values {
        return Values()
    }
}
