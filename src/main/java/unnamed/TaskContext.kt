/*
 * Contract for resetting a context and reading its count.
 */
package unnamed

interface TaskContext {
    fun reset()

    fun getCount(): Int
}
