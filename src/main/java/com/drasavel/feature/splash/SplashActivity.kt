/*
 * Shows a splash screen, hands any launch notification and the "type" and "content_name" extras to
 * LanguageViewModel.saveLanguage, then routes to MainActivity according to the NotificationState
 * the model emits. onCreate must set notification before calling initViewModel, because
 * saveLanguage receives its current value. A Hidden state plays the title animation and then opens
 * MainActivity without a notification. Dismissed and NotificationData open MainActivity with a
 * notification. Each route finishes the splash activity after starting MainActivity.
 */
package com.drasavel.feature.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.drasavel.R
import com.drasavel.feature.main.ui.MainActivity
import com.teltenix.sanctustextview.SanctusTextView
import unnamed.BaseActivity
import unnamed.LanguageViewModel
import unnamed.NotificationContentType
import unnamed.NotificationState
import unnamed.SingleEvent
import unnamed.ViewIds
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity() {

    // The view model itself is resolved on first use.
    private val viewModel: LanguageViewModel by viewModel()

    /**
     * Each extra is read from the launching intent on first access and stays null when it is
     * absent.
     */
    private val typeExtra: String? by lazy { intent?.getStringExtra("type") }
    private val contentNameExtra: String? by lazy { intent?.getStringExtra("content_name") }

    /**
     * Set from the intent in onCreate, and replaced when a NotificationData state arrives, before
     * being forwarded to MainActivity.
     */
    var notification: NotificationContentType? = null

    fun openMain() {
        startActivity(MainActivity.create(this))
        finish()
    }

    fun openMainWithNotification() {
        System.out.println("nono aps $notification")
        startActivity(MainActivity.withNotification(this, notification))
        finish()
    }

    fun initViewModel() {
        viewModel.saveLanguage(notification, typeExtra, contentNameExtra)
        // The observer is bound to this activity's lifecycle, so states are only handled while it
        // is active.
        viewModel.languageState.observe(this) {
            handleState(it)
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            notificationContentType: NotificationContentType
        ): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            // This key must match the one read back in onCreate.
            intent.putExtra("EXTRA_NOTIFICATION", notificationContentType)
            return intent
        }

        fun create(context: Context) = Intent(context, SplashActivity::class.java)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        setStatusBarColor(R.color.colorPrimary)
        // `as?` gives null instead of throwing when the extra is missing or has another type.
        notification = intent?.getSerializableExtra("EXTRA_NOTIFICATION") as? NotificationContentType
        initViewModel()
    }

    private fun launchMain(activity: SplashActivity) {
        activity.openMain()
    }

    private fun handleState(event: SingleEvent<NotificationState>) {
        when (val state = event.getContentIfNotHandled()) {
            NotificationState.Hidden -> {
                // Navigation waits for the title animation's completion callback.
                findViewById<SanctusTextView>(ViewIds.splashTitle).animateText(
                    getString(R.string.app_name_) + "  "
                ) {
                    launchMain(this)
                }
            }
            NotificationState.Dismissed -> {
                openMainWithNotification()
            }
            is NotificationState.NotificationData -> {
                // The emitted payload overrides the one from the intent.
                notification = state.notificationContentType
                openMainWithNotification()
            }
            else -> Unit
        }
    }
}
