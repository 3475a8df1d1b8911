package unnamed

import android.app.NotificationManager

object NotificationServiceDefinition : (q52, hw) -> NotificationService {
    override fun invoke(scope: q52, parameters: hw): NotificationService {
        val context = n21.b(scope)
        val notificationChannels = checkNotNull(scope.d().d(NotificationChannels::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as NotificationChannels
        // The NotificationManager has to be bound in the container; it is not fetched from the
        // context here.
        val manager = checkNotNull(scope.d().d(NotificationManager::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as NotificationManager
        // Returned through the NotificationService interface, and cached because the bean is
        // single.
        return NotificationServiceImpl(context, manager, notificationChannels)
    }
}
