package unnamed

import android.content.Context

/**
 * The app's resource configuration, as ModuleDefinitions registers it.
 */
typealias Configuration = android.content.res.Configuration

object ConfigurationFactory {
    /**
     * Copies the current configuration, so changes to the copy leave the context's own untouched.
     */
    fun create(context: Context): Configuration = Configuration(context.resources.configuration)
}
