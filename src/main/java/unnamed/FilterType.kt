package unnamed

/**
 * The kind of list item a tag filters; a prayer's type and category tags are both prayer tags.
 */
sealed class FilterType {
    object Prayer : FilterType() {
        /**
         * Tag and Category return Prayer itself, so both compare equal.
         */
        val Tag get() = this
        val Category get() = this
    }
    object Novena : FilterType()
    object Terco : FilterType()
}
