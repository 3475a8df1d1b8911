/*
 * Turns a Bible.db book row into a Book, copying each chapter's texts.
 */
package unnamed

/**
 * Bible.db row -> Book.
 */
object BookDomainMapper {
    fun map(entity: BookEntity): Book =
        Book(entity.abbrev, entity.name, ArrayList(entity.chapters.map { BookChapter(it.texts) }))
}
