// Stands in for TedPermission (not served here): checks runtime permissions with Android and tells
// the listener the answer. Permissions not yet granted are asked for when the Builder's context is
// an activity (through its ActivityResultRegistry); with any other context they count as denied.
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

object TedPermission {

    private val requests = AtomicInteger()

    fun create(context: Context): Builder = Builder(context)

    class Builder(private val context: Context) {
        private var listener: PermissionListener? = null
        private var permissions: List<String> = listOf()

        fun setListener(listener: PermissionListener): Builder {
            this.listener = listener
            return this
        }

        fun setPermissions(vararg permissions: String): Builder {
            this.permissions = permissions.toList()
            return this
        }

        fun check() {
            val listener = listener ?: throw IllegalStateException("no PermissionListener set")
            val missing = permissions.filter { !isGranted(it) }
            if (missing.isEmpty()) {
                listener.onPermissionGranted()
                return
            }
            val activity = activityOf(context)
            if (activity == null) {
                listener.onPermissionDenied(missing)
                return
            }
            val registry = activity.activityResultRegistry
            val key = "ted-permission-${requests.incrementAndGet()}"
            var launcher: ActivityResultLauncher<Array<String>>? = null
            launcher = registry.register(key, ActivityResultContracts.RequestMultiplePermissions()) {
                launcher?.unregister()
                val denied = missing.filter { !isGranted(it) }
                if (denied.isEmpty()) listener.onPermissionGranted() else listener.onPermissionDenied(denied)
            }
            launcher.launch(missing.toTypedArray())
        }

        private fun isGranted(permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        private fun activityOf(context: Context): ComponentActivity? =
            when (context) {
                is ComponentActivity -> context
                is ContextWrapper -> context.baseContext?.let { activityOf(it) }
                else -> null
            }
    }
}
