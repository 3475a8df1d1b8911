/*
 * Fetches a book through the remote source on the given scheduler and renders a verse range from
 * it as one styled text. The key is split on "-": part 0 (lowercased) picks the book, part 1 is
 * the 1-based chapter, part 2 the first verse and an optional part 3 the last verse. Each verse
 * becomes a bold, smaller superscript number, a space, then the verse text and a blank line.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.SuperscriptSpan
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.Locale

class BibleRepositoryImpl(
    private val bibleDataSource: RemoteSource,
    private val scheduler: Scheduler
) : Router {

    override fun clearSuggestions(): Completable {
        return bibleDataSource.getConfig().subscribeOn(scheduler)
    }

    override fun suggest(key: String): Single<CharSequence> {
        // Only the book part of the key goes to the source; the full key is passed on to the
        // formatter.
        return bibleDataSource.fetchItem(key.split("-")[0].lowercase(Locale.getDefault()))
            .subscribeOn(scheduler)
            .map { formatPassageForKey(key, it) }
    }

    private fun formatPassageForKey(key: String, book: Book): CharSequence = formatPassage(book, key)

    /**
     * Keeps only the characters that parse as a digit and reads the rest as one number, so "12a"
     * gives 12. If no digits remain, toInt throws NumberFormatException.
     */
    fun parseVerseNumber(verseRange: String): Int {
        return verseRange.filter { it.toString().toIntOrNull() != null }.toInt()
    }

    fun formatPassage(book: Book, passage: String): CharSequence {
        var splittedPassage = listOf<String>()
        // A key containing "*" needs at least three "*"-separated parts: parts 0 and 2 are each
        // formatted as a range and joined, while part 1 is not read.
        if (passage.contains("*")) {
            splittedPassage = passage.split("*")
        }
        return if (splittedPassage.isEmpty()) {
            buildSuperscriptVerses(book, passage.split("-"))
        } else {
            val firstVerses = splittedPassage[0].split("-")
            val secondVerses = splittedPassage[2].split("-")

            val firstSpanned = buildSuperscriptVerses(book, firstVerses)
            val secondSpanned = buildSuperscriptVerses(book, secondVerses)

            TextUtils.concat(firstSpanned, secondSpanned)
        }
    }

    /**
     * Needs at least three "-" parts. With four parts the range ends at part 3, otherwise it is
     * the single verse in part 2. For "gen-1-3-5", first is 2 and last is 5, so the loop emits
     * verses 3, 4 and 5 from texts[2..4] of chapters[0].
     */
    fun buildSuperscriptVerses(book: Book, verses: List<String>): CharSequence {
        val last = if (verses.size == 4) {
            parseVerseNumber(verses[3].trim())
        } else {
            parseVerseNumber(verses[2].trim())
        }
        val first = parseVerseNumber(verses[2].trim()) - 1
        // Starts as empty text, and each verse is concatenated onto it in order.
        var verseForSharing: CharSequence = TextUtils.concat()
        val spacing = " "

        for (verseNumber in first until last) {
            val verseNumbers = SpannableString((verseNumber + 1).toString())
            // spans cover the one or two digits of the verse number
            val spanEnd = (if (verseNumber + 1 > 9) 1 else 0) + 1
            verseNumbers.setSpan(
                SuperscriptSpan(),
                0,
                spanEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            verseNumbers.setSpan(
                RelativeSizeSpan(0.75f),
                0,
                spanEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // change to bold
            verseNumbers.setSpan(
                StyleSpan(Typeface.BOLD), 0, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The loop index is already zero-based, so it indexes texts directly, while the
            // chapter number is shifted down by one.
            val verseContent: CharSequence = SpannableStringBuilder(
                book.chapters[verses[1].toInt() - 1].texts[verseNumber] + "\n\n"
            )
            verseForSharing = TextUtils.concat(verseForSharing, verseNumbers, spacing, verseContent)
        }
        return verseForSharing
    }
}
