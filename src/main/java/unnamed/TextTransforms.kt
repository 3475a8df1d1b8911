package unnamed

import java.util.Locale

/**
 * The text with its first letter in upper case.
 */
fun transformText(text: String): String =
    text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

/**
 * A title as the lists show it: first letter in upper case.
 */
fun String.formatTitle(): String = transformText(this)
