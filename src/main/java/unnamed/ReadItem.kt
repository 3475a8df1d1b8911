/*
 * Holds two strings, title and read, and has no behaviour.
 */
package unnamed

class ReadItem(val title: String, val read: String) {
}
