/*
 * A permission is either granted or denied, with no other data.
 */
package unnamed

sealed class PermissionState {
    object Granted : PermissionState()
    object Denied : PermissionState()
}
