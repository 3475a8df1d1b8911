/*
 * Mutable holder that pairs a title with a description.
 */
package unnamed

class TitleDescription(var title: String, var description: String) {
}
