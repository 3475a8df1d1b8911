// Stands in for TedPermission's listener (not served here): the answer to TedPermission's check.
package unnamed

interface PermissionListener {
    fun onPermissionGranted()
    fun onPermissionDenied(deniedPermissions: List<String>)
}
