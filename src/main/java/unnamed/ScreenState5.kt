/*
 * Two-state screen marker: either nothing to show or content.
 */
package unnamed

sealed class ScreenState5 {
    object Empty : ScreenState5()
    object Content : ScreenState5()
}
