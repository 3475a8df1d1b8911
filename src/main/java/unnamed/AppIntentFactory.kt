/*
 * Implements IntentFactory by delegating each request to one activity's own factory method: home
 * opens the splash screen, notifications the main screen, and createIntent the reflexions list
 * with the active-plans flag passed through.
 */
package unnamed

import android.content.Context
import android.content.Intent

import com.drasavel.feature.main.ui.MainActivity
import com.drasavel.feature.splash.SplashActivity
import com.drasavel.user.ui.tab.reflexion.ui.MyReflexionsActivity

class AppIntentFactory : IntentFactory {
    override fun createHomeIntent(context: Context): Intent =
        SplashActivity.create(context)

    override fun createNotificationIntent(context: Context): Intent =
        MainActivity.create(context)

    override fun createIntent(context: Context, hasActiveUserPlans: Boolean): Intent =
        MyReflexionsActivity.createIntent(context, hasActiveUserPlans)
}
