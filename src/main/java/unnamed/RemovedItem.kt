/*
 * Wraps a removed ItemRecord; @JvmField exposes value to Java as a plain field.
 */
package unnamed

class RemovedItem(@JvmField val value: ItemRecord) {

    override fun toString(): String = "Removed[$value]"
}
