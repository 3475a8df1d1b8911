package unnamed

import android.app.Application
import com.google.firebase.FirebaseApp

/**
 * What the libraries' manifest entries would start with the process: Firebase, for analytics and messaging.
 */
object AppStartup {
    fun install(application: Application) {
        // Must run before any Firebase call, or those calls find no default app.
        FirebaseApp.initializeApp(application)
    }
}
