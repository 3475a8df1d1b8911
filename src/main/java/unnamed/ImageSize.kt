/*
 * Fixed image sizes; Medium reuses the large dimensions at 0.4 scale, and the others use scale 1.
 */
package unnamed

sealed class ImageSize(val width: Int, val height: Int, val scale: Float = 1f) {
    object Large: ImageSize(Sizes.largeWidth, Sizes.largeHeight)
    object Medium: ImageSize(Sizes.largeWidth, Sizes.largeHeight, 0.4f)
    object Small: ImageSize(Sizes.smallWidth, Sizes.smallHeight)
}
