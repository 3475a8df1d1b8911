/*
 * Closeable contract for a transfer service that has listeners, looks up items by id, and enqueues
 * batches that return item-error pairs.
 */
package unnamed

import java.io.Closeable

interface Transport : Closeable {
    fun isActive(flag: Boolean): Boolean

    fun start()

    fun addListener(listener: TransferListener, notifyNow: Boolean, enabled: Boolean)

    fun getItem(id: Int): TransferItem?

    fun enqueue(requests: List<TransferRequest>): List<ValuePair<TransferItem, TransferError>>

    fun removeListener(listener: TransferListener)
}
