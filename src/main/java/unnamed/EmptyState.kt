/*
 * A state whose e() is always null; toString reports Active or New.
 */
package unnamed

class EmptyState(private val active: Boolean) : hi0 {
    override fun e(): b61? = null

    override fun a(): Boolean = active

    override fun toString(): String = "Empty{${if (a()) "Active" else "New"}}"
}
