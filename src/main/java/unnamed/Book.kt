/*
 * Holds a book's abbreviation, name and mutable list of chapters.
 */
package unnamed

class Book(
    val abbrev: String,
    val name: String,
    val chapters: ArrayList<BookChapter>
)
