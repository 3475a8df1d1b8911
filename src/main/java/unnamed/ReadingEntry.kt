/*
 * Mutable holder for a title, a read string and integer positions.
 */
package unnamed

class ReadingEntry(var title: String, var read: String, var positions: List<Int>) {}
