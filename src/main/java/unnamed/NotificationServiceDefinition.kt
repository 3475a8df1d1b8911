/*
 * Koin definition that builds the NotificationService as a LiturgyNotifier from the Android
 * context, the NotificationManager bean and the NotificationChannels bean. The module registers it
 * as a single, so all callers share one notifier.
 */
package unnamed

import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import org.koin.android.ext.koin.androidContext

import android.app.NotificationManager

object NotificationServiceDefinition : (Scope, DefinitionParameters) -> NotificationService {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NotificationService {
        val context = scope.androidContext()
        val notificationChannels = checkNotNull(scope.get<NotificationChannels>()) {
            "$scope is not registered - Koin is null"
        }
        val manager = checkNotNull(scope.get<NotificationManager>()) {
            "$scope is not registered - Koin is null"
        }
        return LiturgyNotifier(context, manager, notificationChannels)
    }
}
