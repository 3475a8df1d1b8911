/*
 * Job node that always reports inactive and returns the TrueCondition it was built with.
 */
package unnamed

internal class StaticRouteState(private val trueCondition: TrueCondition) : JobNode2 {
    override val isActive: Boolean
        get() = false

    override fun getCondition(): TrueCondition? {
        return trueCondition
    }

    override fun toString(): String {
        return super.toString()
    }
}
