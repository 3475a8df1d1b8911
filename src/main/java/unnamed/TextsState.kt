package unnamed

/**
 * isExpanded (the day is done) is mutable so the same texts can be toggled without a new object.
 */
class TextsState(val texts: List<NovenaDayReadDto>, var isExpanded: Boolean) {
}
