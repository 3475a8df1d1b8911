/*
 * Singleton whose toString returns the text kotlin.Unit, the same text Kotlin prints for Unit.
 */
package unnamed

object UnitValue {
    override fun toString(): String = "kotlin.Unit"
}
