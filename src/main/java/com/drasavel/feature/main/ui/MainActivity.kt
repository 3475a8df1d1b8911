/*
 * Hosts the bottom-navigation tabs, each shown as a ContainerFragment built from a tab number, and
 * reacts to two view-model streams. A challenge level-up opens the level-up screen. Billing data
 * starts a BillingHelper, whose listener callbacks report the subscription status back to the view
 * model. On a fresh start the activity shows the liturgy tab and opens the screen named by the
 * notification extra, which withNotification puts on the intent. The helper exists from the
 * InitBilling event until onDestroy releases it.
 */
package com.drasavel.feature.main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.drasavel.R
import com.drasavel.challenges.ui.detail.ChallengeLevelUpActivity
import com.drasavel.liturgy.ui.remember.RememberActivity
import com.drasavel.plans.ui.flow.PlanFlowActivity
import com.drasavel.prayers.ui.prayers.detail.PrayersDetailActivity
import com.drasavel.subscription.ui.SubscriptionActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teltenix.novena.ui.flow.NovenaFlowActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseActivity
import unnamed.BillingHelper
import unnamed.BillingState
import unnamed.ChallengeState
import unnamed.ChallengeViewModel
import unnamed.NotificationContentType
import unnamed.SubscriptionState

/**
 * The four tabs of [ContainerFragment.FragmentType], the billing check that keeps the subscription status
 * up to date, the level-up screen, and the screen a notification names.
 */
class MainActivity : BaseActivity(), BillingHelper.Listener {

    private val viewModel: ChallengeViewModel by viewModel()
    /**
     * Stays null until the store-keys stream delivers InitBilling. Until then, onPurchaseRequested
     * returns without reporting anything.
     */
    private var billingHelper: BillingHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setStatusBarColor(R.color.colorPrimary)
        val navigation = findViewById<BottomNavigationView>(R.id.main_navigation)
        // The tab number is the item's index in TABS, for example tab_plan gives 1. The LITURGY
        // ordinal below is passed to the same showTab, so the order of TABS must follow the order
        // of ContainerFragment.FragmentType.
        navigation.setOnNavigationItemSelectedListener { item ->
            showTab(TABS.indexOf(item.itemId))
            // Returning true lets the navigation view mark the tapped item as selected.
            true
        }
        viewModel.getChallengeLiveData().observe(this) { event ->
            val state = event.getContentIfNotHandled()
            // Only an Open state starts the level-up screen. Any other state, and null, is
            // ignored.
            if (state is ChallengeState.Open) {
                startActivity(ChallengeLevelUpActivity.createIntent(this, state.newLevel, state.coins, state.challengesRules))
            }
        }
        viewModel.getStoreKeysLiveData().observe(this) { event ->
            val state = event.getContentIfNotHandled()
            // InitBilling builds and connects the helper with the key and merchant id it carries.
            // Any other non-null state reports Empty. Null does nothing.
            if (state is BillingState.InitBilling) {
                // The activity is passed twice: as the context and as the BillingHelper.Listener
                // that gets the callbacks below.
                billingHelper = BillingHelper(this, state.subsAppBillingData.licenceKey, state.subsAppBillingData.merchandId, this)
                billingHelper?.connect()
            } else if (state != null) {
                viewModel.handleSubscriptionStatus(SubscriptionState.Empty)
            }
        }
        // After recreation the fragment manager restores the tab already shown, so only a fresh
        // start adds the liturgy tab and opens the notification's screen. Without this check a
        // rotation would reopen that screen.
        if (savedInstanceState == null) {
            showTab(ContainerFragment.FragmentType.LITURGY.ordinal)
            open(intent.getSerializableExtra(EXTRA_NOTIFICATION) as? NotificationContentType)
        }
    }

    override fun onDestroy() {
        // Releases the helper before the activity is torn down. The helper is null if billing
        // never started.
        billingHelper?.release()
        super.onDestroy()
    }

    private fun showTab(type: Int) {
        // replace swaps out the previous tab's fragment, so only one tab fragment is in the
        // container at a time.
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_container, ContainerFragment.newInstance(type))
            .commit()
    }

    /**
     * Opens the screen a tapped notification names; prayers and rosaries are on the Pray tab, the saint on the
     * Today tab.
     */
    private fun open(destination: NotificationContentType?) {
        if (destination is NotificationContentType.Pray || destination is NotificationContentType.Terco) {
            // Setting selectedItemId fires the navigation listener, which then shows the Pray tab.
            // A Terco notification only switches the tab and opens no screen.
            findViewById<BottomNavigationView>(R.id.main_navigation).selectedItemId = R.id.tab_pray
        }
        val screen = when (destination) {
            is NotificationContentType.Remember -> RememberActivity.createIntent(this)
            is NotificationContentType.Plan -> PlanFlowActivity.createIntent(this, plan = destination.name)
            is NotificationContentType.SubPlan -> PlanFlowActivity.createIntent(this, subPlan = destination.name)
            is NotificationContentType.Novena -> NovenaFlowActivity.createIntentForName(this, destination.name)
            is NotificationContentType.Pray -> PrayersDetailActivity.fromName(this, destination.name)
            is NotificationContentType.Subscribe -> SubscriptionActivity.createIntent(this)
            else -> null
        }
        // Terco, null and any type not listed start no activity.
        screen?.let { startActivity(it) }
    }

    override fun onPurchaseRequested() {
        // A callback that arrives before the helper exists is ignored.
        val helper = billingHelper ?: return
        val products = listOf(getString(R.string.product_annual), getString(R.string.product_monthly))
        // Works(true) if either the annual or the monthly product is purchased, otherwise
        // Works(false).
        viewModel.handleSubscriptionStatus(SubscriptionState.Works(products.any { helper.isPurchased(it) }))
    }

    override fun onBillingDisconnected() {
        // A disconnect reports Empty, as an error or a non-init billing state does.
        viewModel.handleSubscriptionStatus(SubscriptionState.Empty)
    }

    override fun onBillingError(responseCode: Int, e: Throwable?) {
        viewModel.handleSubscriptionStatus(SubscriptionState.Empty)
    }

    companion object {
        private const val EXTRA_NOTIFICATION = "EXTRA_NOTIFICATION"
        private val TABS = listOf(R.id.tab_liturgy, R.id.tab_plan, R.id.tab_user, R.id.tab_pray)

        fun create(context: Context) = Intent(context, MainActivity::class.java)

        /**
         * The type travels as a Serializable extra, and onCreate casts it back. A null type or a
         * failed cast opens nothing.
         */
        fun withNotification(context: Context, notificationContentType: NotificationContentType?): Intent =
            create(context).putExtra(EXTRA_NOTIFICATION, notificationContentType)
    }
}
