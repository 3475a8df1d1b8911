/*
 * Contract for a file-backed store: existence checks, keys for entries, commit, delete, create and
 * writers. The methods that do IO declare checked exceptions for Java callers.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.IOException

interface DiskStore {
    fun exists(arg1: String): Boolean

    fun keyOf(arg1: DiskItem.Entry): String

    @Throws(IOException::class)
    fun commit(arg1: String, arg2: Long): Boolean

    @Throws(FileNotFoundException::class)
    fun deleteFile(arg1: String): Boolean

    /**
     * When arg2 is left out, it defaults to false.
     */
    @Throws(IOException::class)
    fun createFile(arg1: String, arg2: Boolean = false): String

    @Throws(IOException::class)
    fun openWriter(arg1: DiskItem.Entry): DiskWriter
}
