/*
 * A sync is either running or idle, with no other data.
 */
package unnamed

sealed class SyncState {
    object Idle : SyncState()
    object Syncing : SyncState()
}
