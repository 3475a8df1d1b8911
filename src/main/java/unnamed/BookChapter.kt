/*
 * Wraps a mutable list of text strings, keeping the list passed in rather than a copy.
 */
package unnamed

class BookChapter(val texts: ArrayList<String>)
