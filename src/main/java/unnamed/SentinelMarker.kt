/*
 * Marker whose string form is its value; equality stays identity-based.
 */
package unnamed

internal class SentinelMarker(val value: String) {

    override fun toString(): String = value
}
