package unnamed

/**
 * The text with its first letter in upper case, as titles are shown.
 */
fun String.replaceText(): String = replaceFirstChar { it.titlecase() }
