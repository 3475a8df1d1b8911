/*
 * A bound service that gives every client the one binder it creates with itself.
 */
package com.drasavel.tools.players.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import unnamed.AudioBinder

class AudioService : Service() {
    
    val binder = AudioBinder()
    
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

}
