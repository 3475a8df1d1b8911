/*
 * Registers the given Android Context as a Kind.Single definition in the root scope's instance
 * registry. When the context is an Application, it can also be resolved as Application. Logs only
 * at INFO level or finer, and returns the receiver so calls can be chained.
 */
package unnamed

import android.app.Application
import android.content.Context

fun Logger.declareAndroidContext(context: Context): Logger {
    if (Logger.logger.isAt(LogLevel.INFO)) {
        Logger.logger.info("[init] declare Android Context")
    }
    rootScope.instanceRegistry.register(
        BeanDefinition<Context>(null, Context::class).apply {
            definition = { context }
            kind = Kind.Single
        }
    )
    // an Application context is registered a second time under its own type
    if (context is Application) {
        rootScope.instanceRegistry.register(
            BeanDefinition<Application>(null, Application::class).apply {
                definition = { context }
                kind = Kind.Single
            }
        )
    }
    return this
}
