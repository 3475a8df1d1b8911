/*
 * Three states without data that a dialog can be told to take: open, close or retry.
 */
package unnamed

sealed class DialogState {
    object Open : DialogState()
    object Close : DialogState()
    object Retry : DialogState()
}
