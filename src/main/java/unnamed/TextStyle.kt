/*
 * A mutable holder for text with its font, color and size, all kept as strings.
 */
package unnamed

class TextStyle(text: String, font: String, color: String, size: String) {
    var text = text
    var font = font
    var color = color
    var size = size
}
