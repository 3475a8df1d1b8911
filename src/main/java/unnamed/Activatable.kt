/*
 * Declares a contract for types that expose a read-only active flag.
 */
package unnamed

interface Activatable {

    val isActive: Boolean
}
