package unnamed

/**
 * Image sizes in dp.
 */
object Sizes {
    const val largeWidth = 56
    const val largeHeight = 56
    const val smallWidth = 40
    const val smallHeight = 40
}
