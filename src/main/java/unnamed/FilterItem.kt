package unnamed

data class FilterItem(
    val tag: String,
    val backgroundDrawable: Int,
    val backgroundDrawableDeactive: Int,
    var actived: Boolean = true,
    val type: FilterType
)
