/*
 * Interface for TypeMarker types that report a target Class through getTargetClass.
 */
package unnamed

interface ClassReferenceProvider : TypeMarker {
    fun getTargetClass(): Class<*>
}
