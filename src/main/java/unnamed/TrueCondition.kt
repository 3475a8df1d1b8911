/*
 * Selectable item that always reports selected and returns itself from select, so selecting never
 * changes it.
 */
package unnamed

class TrueCondition : BaseItem(), Selectable {

    override val isSelected: Boolean
        get() = true

    override fun select() = this

    override fun toString(): String = super.toString()
}
