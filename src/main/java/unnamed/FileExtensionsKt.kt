/*
 * Split a file name at its last dot. For example, "a.tar.gz" gives "gz" and "a.tar"; a name with
 * no dot gives an empty extension and the whole name.
 */
package unnamed

import java.io.File

fun extension(file: File): String = file.name.substringAfterLast('.', "")
fun nameWithoutExtension(file: File): String = file.name.substringBeforeLast(".")
