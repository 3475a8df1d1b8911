/*
 * Converts remote book payloads into BookEntity objects, running each chapter payload through
 * mapChapter so the entity holds its own chapter list.
 */
package unnamed

import com.example.bible.remote.model.BookPayload
import com.example.bible.remote.model.ChapterPayload

object BookMapper {
    fun mapBook(payload: BookPayload): BookEntity =
        BookEntity().apply {
            this.name = payload.name
            this.abbrev = payload.abbrev
            // The mapped chapters go into a new ArrayList in the same order as the payload.
            this.chapters = ArrayList(payload.chapters.map { mapChapter(it) })
        }

    fun mapChapter(payload: ChapterPayload): Chapter =
        Chapter().apply {
            this.texts = payload.texts
        }
}
