/*
 * Receives Firebase Cloud Messaging pushes and passes each message's title, body, type and content
 * name to the injected TextSink. Any field that is absent gets a default value.
 */
package com.drasavel.receiver

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import unnamed.KoinComponent
import org.koin.core.component.inject
import unnamed.Screen
import unnamed.TextSink

class FirebaseMessage: FirebaseMessagingService(), KoinComponent {

    private val notifier: TextSink by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val notification = remoteMessage.notification
        // A data-only message has no notification, so both title and text become empty strings
        // rather than null.
        val title        = notification?.title.orEmpty()
        val text         = notification?.body.orEmpty()

        // If the data has no "type" entry, the type falls back to the home screen's route.
        val type         = remoteMessage.data?.get("type") ?: Screen.HOME.route
        val contentName  = remoteMessage.data?.get("content_name").orEmpty()

        println("notification app $title")

        notifier.write(title, text, type, contentName)
    }

    companion object
}
