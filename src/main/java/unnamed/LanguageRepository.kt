package unnamed

/**
 * The push notifier (TextSink) under the name the modules register it by.
 */
typealias LanguageRepository = NotificationHelper
