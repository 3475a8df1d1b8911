package unnamed

/**
 * Formats text, turning escaped newline sequences into line breaks.
 */
object TextFormatter {
    fun unescapeNewlines(read: String): String {
        // Double sequences are replaced first, though the single replacement alone gives the same
        // result.
        return read.replace("\\n\\n", "\n\n").replace("\\n", "\n")
    }
}
