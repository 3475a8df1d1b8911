/*
 * A closeable reader contract for seeking, availability checks, resetting and open status.
 */
package unnamed

import java.io.Closeable

interface FileReader : Closeable {
    fun hasSeek(address: Int): Boolean
    fun isAvailable(value: FileEntry): Boolean
    fun reset()
    fun canRead(length: Int): Boolean
    fun isOpen(): Boolean
}
