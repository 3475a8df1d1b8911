/*
 * Immutable value holding a status text plus availability and hide-price flags, with data-class
 * equality and copy.
 */
package unnamed

data class AvatarStatusData(val text:String, val available:Boolean, val hidePrice:Boolean)
