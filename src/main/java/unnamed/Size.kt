/*
 * Closed set of five layout sizes. Each size holds dimension resource ids for width and height
 * rather than pixel values, so callers resolve them through resources. Square uses one id for
 * both.
 */
package unnamed

sealed class Size(val width: Int, val height: Int) {
    object Wide : Size(width = R.dimen.size_wide_width, height = R.dimen.size_wide_height)
    object Square : Size(width = R.dimen.size_square, height = R.dimen.size_square)
    object Narrow : Size(width = R.dimen.size_narrow_width, height = R.dimen.size_narrow_height)
    object Tall : Size(width = R.dimen.size_narrow_width, height = R.dimen.size_narrow_height)
    object Short : Size(width = R.dimen.size_short_width, height = R.dimen.size_short_height)
}
