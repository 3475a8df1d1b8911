/*
 * Holds a filter's tag, type, one drawable value for the active look and one for the deactivated
 * look, and a mutable active flag that starts true.
 */
package unnamed

data class FilterItem(
    val tag: String,
    val backgroundDrawable: Int,
    val backgroundDrawableDeactive: Int,
    var actived: Boolean = true,
    val type: FilterType
) {
    constructor(tag: String, background: Int, backgroundDisable: Int, type: FilterType) :
        this(tag, background, backgroundDisable, true, type)

    // The name the list view model uses for actived.
    var isActived: Boolean
        get() = actived
        /**
         * Reads and writes the same actived field.
         */
        @JvmName("setIsActived") set(value) {
            actived = value
        }
}
